/*
 * Reads the field_51824 body of class_4667, the list that the Controls screen mixin adds its
 * button to.
 */
package com.qualavex.skb.mixin;

import net.minecraft.class_353;
import net.minecraft.class_4667;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4667.class)
public interface GameOptionsScreenAccessor {
	@Accessor("field_51824")
	class_353 secondaryKeybind$getBody();
}
