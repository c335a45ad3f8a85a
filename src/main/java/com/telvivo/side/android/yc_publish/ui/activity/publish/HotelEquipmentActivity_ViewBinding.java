/*
 * Connects a HotelEquipmentActivity to its layout. The constructor looks up each required view
 * under a root view, stores it in the activity's fields, and attaches debounced click listeners
 * that call the activity's submit, back and location-picking methods. unbind reverses this: it
 * clears every stored field and listener and drops the activity reference. It can succeed only
 * once, because a second call finds the target already null and throws.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publish;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerView;
import com.telvivo.side.android.yc_publish.R;

public class HotelEquipmentActivity_ViewBinding implements Unbinder {
    private HotelEquipmentActivity target;

    /**
     * Kept only so that unbind can remove the click listeners that the constructor sets on these
     * three views.
     */
    private View view2131428042;
    private View view2131427937;
    private View view2131427864;

    /**
     * Binds against the window's decor view, so the activity must already have set its content
     * view; otherwise the required lookups below fail.
     */
    public HotelEquipmentActivity_ViewBinding(HotelEquipmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HotelEquipmentActivity_ViewBinding(final HotelEquipmentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
        target.hotel_equipment_location = Utils.findRequiredViewAsType(source, R.id.hotel_equipment_location, "field 'hotel_equipment_location'", TextView.class);
        target.hotel_equipment_view = Utils.findRequiredViewAsType(source, R.id.hotel_equipment_view, "field 'hotel_equipment_view'", ImageShowPickerView.class);
        target.hotel_equipment_title = Utils.findRequiredViewAsType(source, R.id.hotel_equipment_title, "field 'hotel_equipment_title'", TextView.class);
        target.hotel_equipment_name = Utils.findRequiredViewAsType(source, R.id.hotel_equipment_name, "field 'hotel_equipment_name'", TextView.class);
        target.hotel_equipment_price = Utils.findRequiredViewAsType(source, R.id.hotel_equipment_price, "field 'hotel_equipment_price'", TextView.class);
        target.hotel_equipment_phone = Utils.findRequiredViewAsType(source, R.id.hotel_equipment_phone, "field 'hotel_equipment_phone'", TextView.class);
        target.hotel_equipment_des = Utils.findRequiredViewAsType(source, R.id.hotel_equipment_des, "field 'hotel_equipment_des'", TextView.class);
        // The submit button is both a field and a click target, so it is looked up once as a plain
        // View, cast for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.hotel_equipment_submit, "field 'hotel_equipment_submit' and method 'hotel_equipment_submit'");
        target.hotel_equipment_submit = Utils.castView(view, R.id.hotel_equipment_submit, "field 'hotel_equipment_submit'", Button.class);
        view2131428042 = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled on the main thread, so a double tap calls hotel_equipment_submit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hotel_equipment_submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
        view2131427937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toolbar_image_back();
            }
        });
        // The view with id select_hotelequipment_location triggers the activity's
        // select_cook_location method.
        view = Utils.findRequiredView(source, R.id.select_hotelequipment_location, "method 'select_cook_location'");
        view2131427864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select_cook_location();
            }
        });
    }

    @Override
    public void unbind() {
        // The reference is read into a local and the field is nulled before anything is cleared,
        // so a repeated unbind fails at the null check instead of clearing twice.
        HotelEquipmentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar_text_center = null;
        target.hotel_equipment_location = null;
        target.hotel_equipment_view = null;
        target.hotel_equipment_title = null;
        target.hotel_equipment_name = null;
        target.hotel_equipment_price = null;
        target.hotel_equipment_phone = null;
        target.hotel_equipment_des = null;
        target.hotel_equipment_submit = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // anonymous listeners that capture the activity.
        view2131428042.setOnClickListener(null);
        view2131428042 = null;
        view2131427937.setOnClickListener(null);
        view2131427937 = null;
        view2131427864.setOnClickListener(null);
        view2131427864 = null;
    }
}
