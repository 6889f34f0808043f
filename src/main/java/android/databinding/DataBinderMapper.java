/*
 * Maps layout resources to their generated binding classes in two steps: getLayoutId turns a root
 * view's tag into a layout id, and getDataBinder builds the matching binding over that view. An
 * unknown tag gives 0 and an unknown id gives null, so callers check both results before using
 * them. convertBrIdToString turns a BR field id back into its name by position in a fixed table.
 */
package android.databinding;

import android.view.View;

import com.smarthome.com.R;
import com.smarthome.com.databinding.AiuiPlayerControllerBinding;
import com.smarthome.com.databinding.ChatActivityBinding;
import com.smarthome.com.databinding.ChatItemBinding;
import com.smarthome.com.databinding.TransSelectorBinding;

/**
 * The app's layout-to-binding map, which the data-binding compiler generates and DataBindingUtil
 * creates under this name.
 */
class DataBinderMapper {

    /** The app's minSdkVersion; from 14 on bindings keep their root tag under R.id.dataBinding. */
    static final int TARGET_MIN_SDK = 19;

    /** BR ids as the bindings use them; AiuiPlayerControllerBinding notifies state as 6. */
    private static final String[] BR_NAMES = {"_all", "itemBinding", "presenter", "message", "state", "viewModel", "mode"};

    /**
     * Compares layoutId with each known layout in turn and constructs that binding around the
     * given root view; any other id, including the 0 that getLayoutId returns for an unknown tag,
     * falls through to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.chat_activity) {
            return new ChatActivityBinding(bindingComponent, view);
        } else if (layoutId == R.layout.chat_item) {
            return new ChatItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.aiui_player_controller) {
            return new AiuiPlayerControllerBinding(bindingComponent, view);
        } else if (layoutId == R.layout.trans_selector) {
            return new TransSelectorBinding(bindingComponent, view);
        }
        return null;
    }

    /** Only merge layouts bind several root views, and the app has none. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /** The layout id for a root view's tag such as "layout/chat_activity_0", or 0. */
    int getLayoutId(String tag) {
        // An untagged view is not a binding root, so it maps to the same 0 that stands for "no
        // layout" below.
        if (tag == null) {
            return 0;
        }
        // Only tags ending in "_0" are listed, so the same layout name with any other suffix falls
        // to the default and gives 0.
        switch (tag) {
            case "layout/chat_activity_0":
                return R.layout.chat_activity;
            case "layout/chat_item_0":
                return R.layout.chat_item;
            case "layout/aiui_player_controller_0":
                return R.layout.aiui_player_controller;
            case "layout/trans_selector_0":
                return R.layout.trans_selector;
            default:
                return 0;
        }
    }

    /**
     * Looks the id up by position: 0 gives "_all" and 2 gives "presenter", while a negative id or
     * one of 7 or more gives null instead of throwing.
     */
    String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
