package com.qualavex.skb.mixin;

import com.qualavex.skb.client.gui.SecondaryKeybindScreen;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_353;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_458;
import net.minecraft.class_4667;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a secondary keybinds button to the Controls options screen. If the
 * last row of the options list holds a single widget, the button is placed
 * into that row's free cell; otherwise a new row is appended holding the
 * button next to an invisible, inactive spacer.
 */
@Mixin(class_458.class)
public abstract class ControlsOptionsScreenMixin extends class_4667 {

	/**
	 * Exists only so the mixin compiles against the superclass constructor; its body is never run
	 * as a constructor of its own.
	 */
	protected ControlsOptionsScreenMixin(class_437 parent, class_315 gameOptions, class_2561 title) {
		super(parent, gameOptions, title);
	}

	/**
	 * Runs at TAIL so the options list already holds all its rows when the last one is checked for
	 * a free cell.
	 */
	@Inject(method = "method_60325", at = @At("TAIL"))
	private void secondaryKeybind$addOptions(CallbackInfo ci) {
		class_4185 button = class_4185.method_46430(
				class_2561.method_43471("secondarykeybind.controls.secondary_binds"),
				b -> field_22787.method_1507(new SecondaryKeybindScreen(this))
		).method_46431();

		// The spacer copies the button's size so the new row keeps two equal cells. Hiding and
		// deactivating it means it neither draws nor takes clicks.
		class_4185 spacer = class_4185.method_46430(class_2561.method_43473(), b -> {})
				.method_46434(0, 0, button.method_25368(), button.method_25364())
				.method_46431();
		spacer.field_22764 = false;
		spacer.field_22763 = false;

		class_353 body = ((GameOptionsScreenAccessor) this).secondaryKeybind$getBody();
		if (!secondaryKeybind$tryFillTrailingSlot(body, button)) {
			body.method_20407(button, spacer);
		}
	}

	/**
	 * Returns false when the list is empty, the last entry is another type, or that row holds
	 * other than exactly one widget. The caller then appends a new row.
	 */
	private boolean secondaryKeybind$tryFillTrailingSlot(class_353 body, class_4185 button) {
		List<?> entries = ((EntryListWidgetAccessor) body).secondaryKeybind$getChildren();
		if (entries.isEmpty()) return false;

		Object last = entries.get(entries.size() - 1);
		if (last instanceof OptionListWidgetWidgetEntryAccessor widgetEntry) {
			List<class_353.class_12292> widgets = widgetEntry.secondaryKeybind$getWidgets();
			if (widgets.size() != 1) return false;
			class_353.class_12292 existing = widgets.get(0);
			class_353.class_12292 added = new class_353.class_12292(button);
			// The whole list is swapped through the mutable setter. List.of is immutable, so later
			// code must not add to this row.
			widgetEntry.secondaryKeybind$setWidgets(List.of(existing, added));
			return true;
		}
		return false;
	}
}
