/*
 * Shows one page of a paged sequence, inflating the layout id passed in its arguments. Only the
 * last page, where index equals count - 1, wires an id_ok button that opens MainActivity.
 */
package com.telvivo.side.android.when_page;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvivo.side.android.R;
import com.telvivo.side.android.activity.MainActivity;

public class PageFragment extends Fragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The arguments bundle must carry index, layoutId and count; getInt returns 0 for a
        // missing key.
        int index = bundle.getInt("index");
        int layoutId = bundle.getInt("layoutId");
        int count = bundle.getInt("count");

        rootView = inflater.inflate(layoutId, null);
        // With count 3, only the page at index 2 gets the click handler. That page's layout must
        // contain a view with id id_ok.
        if (index == count - 1) {
            rootView.findViewById(R.id.id_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
            });
        }
        return rootView;
    }
}
