package com.garvorix.max_library.car_vin;

import com.garvorix.max_library.view.dialog.MsgMirorixDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel action of the manual-input dialog. It only dismisses, so scanning continues. It captures
 * nothing, so one shared INSTANCE serves every dialog.
 */
public final class CarVinActivity$showInputMsg$2 extends Lambda implements Function1 {
    public static final CarVinActivity$showInputMsg$2 INSTANCE = new CarVinActivity$showInputMsg$2();

    public Object invoke(Object dialog) {
        this.invoke((MsgMirorixDialog)dialog);
        return Unit.INSTANCE;
    }

    public final void invoke(MsgMirorixDialog it) {
        it.dismiss();
    }

    public CarVinActivity$showInputMsg$2() {
        super(1);
    }
}
