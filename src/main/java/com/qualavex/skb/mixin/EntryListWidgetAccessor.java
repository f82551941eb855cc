/*
 * Gives other code access to three fields of class_350: setters for the item height and centering
 * flag, and a getter for the children list.
 */
package com.qualavex.skb.mixin;

import java.util.List;

import net.minecraft.class_350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_350.class)
public interface EntryListWidgetAccessor {
	@Accessor("field_62109")
	@Mutable
	void secondaryKeybind$setItemHeight(int itemHeight);

	@Accessor("field_22744")
	void secondaryKeybind$setCenterListVertically(boolean centerListVertically);

	@Accessor("field_22739")
	List<?> secondaryKeybind$getChildren();
}
