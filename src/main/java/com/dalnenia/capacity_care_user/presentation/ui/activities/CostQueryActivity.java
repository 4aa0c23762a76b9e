/*
 * Shows a scrolling list of cost entries under a toolbar. The entries are 50 sample items built in
 * code, not loaded from elsewhere. onNewInit inflates the layout, binds the annotated fields and
 * then fills the list. onDestroy unbinds the fields, and the back view closes the screen.
 */
package com.dalnenia.capacity_care_user.presentation.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.health_entity.CostQueryEntity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.CostQueryAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberActivity;

import java.util.ArrayList;
import java.util.List;

public class CostQueryActivity extends SubcriberActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.cost_list_view)
    ListView costListView;
    ArrayMap<String, View> viewHashMap = new ArrayMap<>();
    List<CostQueryEntity> lists;

    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, since binding looks up each @Bind id in
        // the inflated views and throws on one that is missing.
        setContentView(R.layout.activity_cost_query);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        lists = new ArrayList<>();
        // Builds 50 entries. The content is 0.5 plus the index with a unit character appended, so
        // i = 0 gives 0.5 and i = 49 gives 49.5. The title is a fixed prefix followed by the
        // index.
        for (int i = 0; i < 50; i++) {
            CostQueryEntity costQueryEntity = new CostQueryEntity();
            costQueryEntity.setContent((0.5 + i) + "元");
            costQueryEntity.setTitle("药品" + i);
            lists.add(costQueryEntity);
        }
        CostQueryAdapter costQueryAdapter = new CostQueryAdapter(this,lists);
        // costListView is non-null here only because ButterKnife.bind ran first in onNewInit.
        costListView.setAdapter(costQueryAdapter);
        if(lists!=null){
            costQueryAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, so nothing may use them after this line.
        ButterKnife.unbind(this);
        viewHashMap = null;
    }

    /**
     * The binder wires this method to the back view. finish closes this screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
