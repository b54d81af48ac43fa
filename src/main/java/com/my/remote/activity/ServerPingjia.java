/*
 * Builds a review screen: a flow layout of fixed tag labels above a list filled by
 * ServerPingjiaAdapter. Everything is set up once in onCreateView.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.ServerPingjiaAdapter;
import com.my.remote.util.ListViewHeight;
import com.my.remote.util.XCFlowLayout;

public class ServerPingjia extends BaseFragment{

    private View view;

    @ViewInject(R.id.gooder)
    private TextView gooder;

    @ViewInject(R.id.layout)
    private XCFlowLayout layout;

    @ViewInject(R.id.list)
    private ListViewHeight list;

    private ServerPingjiaAdapter adapter;

    /**
     * The tag labels are fixed. Repeated strings each become a separate chip.
     */
    private String[] headers = new String[]{"服务热情周到","热情周到","服务热情周到","热心","满意","服务热情周到","服务热情周到","热情周到","热情周到"};
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.server_pingjia, null);
        ViewUtils.inject(this, view);

        initData();
        return view;
    }

    private void initData() {
        // Sets the spacing between chips before they are added, which controls how the flow layout
        // wraps them into rows.
        layout.setHorizontalSpacing(15);
        layout.setVerticalSpacing(20);

        for (int i = 0; i < headers.length; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pingjia_textview, null);
            TextView textView = (TextView) view.findViewById(R.id.text);

            textView.setText(headers[i]);

            layout.addView(view);
        }
        adapter = new ServerPingjiaAdapter(getActivity());
        list.setAdapter(adapter);
    }
}
