/*
 * Mixin applied to class_459 that adds no fields, methods or injections.
 */
package com.qualavex.skb.mixin;

import net.minecraft.class_459;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_459.class)
public class ControlsListWidgetMixin {

}
