/*
 * Lets the user pick one person from a wheel of nick names and returns that person's nick name and
 * id to a PersonSelectListener. Callers fill a PersonListBuilder with PersonListBean entries and
 * call build(), which runs the private constructor. That constructor binds the views, then loads
 * the builder's list into the wheel with the first entry preselected. Each wheel selection updates
 * selectedName and selectedId, and the confirm button passes them on before dismissing.
 */
package com.smarthome.com.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.smarthome.com.R;
import com.smarthome.com.app.bean.PersonListBean;
import com.smarthome.com.ui.view.WheelPicker;
import com.smarthome.com.ui.view.WheelSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class PersonPickerDialog extends PopupDialog implements View.OnClickListener {
    private PersonSelectListener listener;
    private View rootView;
    private WheelPicker wheelPicker;
    /**
     * After populateWheel() this is the builder's own list object rather than a copy, so later
     * setPersons() calls on that builder change what the selection listener searches.
     */
    private List<PersonListBean> persons = new ArrayList<>();
    /**
     * Both fields hold what the wheel listener last stored; they are null before its first call.
     */
    private String selectedName;
    private String selectedId;


    public PersonPickerDialog(Activity context) {
        super(context);
        bindViews();
    }

    private PersonPickerDialog(Activity context, PersonListBuilder builder) {
        this(context);
        bindViews();
        populateWheel(context, builder);
    }


    private void populateWheel(Activity context, PersonListBuilder builder) {
        // Null or empty input leaves both the wheel and persons untouched.
        if (builder.getPersons() == null || builder.getPersons().size() == 0) {
            return;
        }
        persons = builder.getPersons();
        List<String> personNameList = new ArrayList<>();
        for (int i = 0; i < builder.getPersons().size(); i++) {
            personNameList.add(builder.getPersons().get(i).getNick_name());
        }
        wheelPicker.setDataWithSelectedItemIndex(personNameList, 0);
    }

    private void bindViews() {
        if (rootView != null) {
            rootView.findViewById(R.id.btn_sure).setOnClickListener(this);
            rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            wheelPicker = (WheelPicker) rootView.findViewById(R.id.wheel);
            wheelPicker.setWheelViewSelectedListener(new WheelSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker wv, List<String> data, int selectedIndex) {
                    // The id is looked up by nick name, and the loop does not stop at a match.
                    // With two people both named "Ann", the id of the later one in the list wins;
                    // with no match, selectedId keeps its previous value.
                    selectedName = data.get(selectedIndex);
                    for (int j = 0; j < persons.size(); j++) {
                        if (persons.get(j).getNick_name().equals(selectedName)) {
                            selectedId = persons.get(j).getId();
                        }
                    }
                }
            });
        }
    }

    /**
     * 弹出效果
     */
    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    public void setListener(PersonSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View getClickToDismissView() {
        return rootView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_person_list, null);
        return rootView;
    }

    @Override
    public View initAnimaView() {
        return rootView.findViewById(R.id.popup_anima);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                listener.onPersonSelected(selectedName, selectedId);
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface PersonSelectListener {
        void onPersonSelected(String name, String id);
    }

    public static class PersonListBuilder {
        private List<PersonListBean> persons = new ArrayList<>();
        private Activity activity;

        public PersonListBuilder(Activity activity) {
            this.activity = activity;
        }

        public List<PersonListBean> getPersons() {
            return persons;
        }

        /**
         * Copies the given entries into this builder's list, replacing any earlier ones.
         */
        public void setPersons(List<PersonListBean> persons) {
            this.persons.clear();
            this.persons.addAll(persons);
        }

        /**
         * Each call creates a new dialog that shares this builder's list.
         */
        public PersonPickerDialog build() {
            return new PersonPickerDialog(activity, this);
        }
    }
}
