/*
 * Gets and replaces the widget list of the nested class_354 entry. The Controls screen mixin
 * replaces it with a two-widget list.
 */
package com.qualavex.skb.mixin;

import java.util.List;

import net.minecraft.class_353;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net/minecraft/class_353$class_354")
public interface OptionListWidgetWidgetEntryAccessor {
	@Accessor("field_18214")
	List<class_353.class_12292> secondaryKeybind$getWidgets();

	@Accessor("field_18214")
	@Mutable
	void secondaryKeybind$setWidgets(List<class_353.class_12292> widgets);
}
