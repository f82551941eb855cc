/*
 * Runs SecondaryKeybindManager code at the head of method_1420 and method_1416 and at the tail of
 * method_1424 and method_1426, passing the key and pressed flag where the method has them. The two
 * match checks are also widened. When a binding's secondary key is not field_16237 and the event
 * matches it, the check returns true early. Otherwise the original check runs as usual.
 */
package com.qualavex.skb.mixin;

import com.qualavex.skb.client.SecondaryKeybindManager;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_304.class)
public class KeyBindingMixin {

	/**
	 * HEAD injection, so the manager sees the key before the original method handles it.
	 */
	@Inject(method = "method_1420", at = @At("HEAD"))
	private static void secondaryKeybind$onKeyPressed(class_3675.class_306 key, CallbackInfo ci) {
		SecondaryKeybindManager.handleSecondaryKeyPressed(key);
	}

	@Inject(method = "method_1416", at = @At("HEAD"))
	private static void secondaryKeybind$setKeyPressed(class_3675.class_306 key, boolean pressed, CallbackInfo ci) {
		SecondaryKeybindManager.handleSecondaryKeySetPressed(key, pressed);
	}

	/**
	 * TAIL injections run only after the original method has finished its own work.
	 */
	@Inject(method = "method_1424", at = @At("TAIL"))
	private static void secondaryKeybind$updatePressedStates(CallbackInfo ci) {
		SecondaryKeybindManager.updateSecondaryPressedStates();
	}

	@Inject(method = "method_1426", at = @At("TAIL"))
	private static void secondaryKeybind$updateKeysByCode(CallbackInfo ci) {
		SecondaryKeybindManager.onKeybindsRebuilt();
	}

	@Inject(method = "method_1417", at = @At("HEAD"), cancellable = true)
	private void secondaryKeybind$matchesKey(class_11908 input, CallbackInfoReturnable<Boolean> cir) {
		class_3675.class_306 secondary = SecondaryKeybindManager.getSecondaryKey((class_304) (Object) this);
		// A secondary equal to field_16237 counts as unset, so the hook returns without a value
		// and the original check decides alone.
		if (secondary.equals(class_3675.field_16237)) return;

		int keyCode = input.comp_4795();
		int scanCode = input.comp_4796();

		// Without a key code, the event can only match a secondary bound by scan code
		if (keyCode == class_3675.field_16237.method_1444()) {
			// For example, an event with field_16237's code and scan code 30 matches only a
			// field_1671-typed secondary whose code is 30.
			if (secondary.method_1442() == class_3675.class_307.field_1671 && secondary.method_1444() == scanCode) {
				// Setting a return value cancels the original method. If nothing matches here, the
				// original still runs and can match the primary key.
				cir.setReturnValue(true);
			}
		} else {
			// When a key code is present, only a field_1668-typed secondary is compared, and the
			// scan code is ignored.
			if (secondary.method_1442() == class_3675.class_307.field_1668 && secondary.method_1444() == keyCode) {
				cir.setReturnValue(true);
			}
		}
	}

	@Inject(method = "method_1433", at = @At("HEAD"), cancellable = true)
	private void secondaryKeybind$matchesMouse(class_11909 click, CallbackInfoReturnable<Boolean> cir) {
		class_3675.class_306 secondary = SecondaryKeybindManager.getSecondaryKey((class_304) (Object) this);
		if (secondary.equals(class_3675.field_16237)) return;

		// A mouse secondary must be of type field_1672 and have the same number that method_74245
		// gives for the click.
		if (secondary.method_1442() == class_3675.class_307.field_1672 && secondary.method_1444() == click.method_74245()) {
			cir.setReturnValue(true);
		}
	}
}
