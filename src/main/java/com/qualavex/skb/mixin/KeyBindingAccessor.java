/*
 * Exposes the static id-to-class_304 map and each binding's bound key as class_306.
 */
package com.qualavex.skb.mixin;

import java.util.Map;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_304.class)
public interface KeyBindingAccessor {
	@Accessor("field_1657")
	static Map<String, class_304> getKeysById() {
		throw new AssertionError();
	}

	@Accessor("field_1655")
	class_3675.class_306 getBoundKey();
}
