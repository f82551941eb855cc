/*
 * Reads and writes field_1661 of class_304, with a getter and a setter both bound to that same
 * field.
 */
package com.qualavex.skb.mixin;

import net.minecraft.class_304;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_304.class)
public interface KeyBindingTimesPressedAccessor {
	@Accessor("field_1661")
	int getTimesPressed();

	@Accessor("field_1661")
	void setTimesPressed(int timesPressed);
}
