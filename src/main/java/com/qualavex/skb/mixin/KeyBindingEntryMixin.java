/*
 * Hooks the end of the target entry's update method so the button held in field_2739 shows text
 * derived from the key bound in field_2740, falling back to a fixed string when no key can be
 * resolved.
 */
package com.qualavex.skb.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_459;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_459.class_462.class)
public class KeyBindingEntryMixin {

    /**
     * Button whose message onUpdate overwrites.
     */
    @Shadow private class_4185 field_2739;
    @Shadow private class_304 field_2740;
    @Shadow private class_4185 field_2743;

    // Shows the bound key's localized name on the button
    @Inject(method = "update", at = @At("TAIL"))
    private void onUpdate(CallbackInfo ci) {
        // Fallback shown when the lookup below returns null.
        String boundName = "Unknown";
        class_3675.class_306 boundKey = class_3675.method_15981(field_2740.method_1428());

        if (boundKey != null) {
            boundName = boundKey.method_27445().getString();
        }

        // Because the injection runs at TAIL, this message replaces whatever the original update
        // set on the button.
        field_2739.method_25355(class_2561.method_43470(boundName));
    }
}
