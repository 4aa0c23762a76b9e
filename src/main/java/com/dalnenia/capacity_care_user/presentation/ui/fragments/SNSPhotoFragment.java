/*
 * Shows a user's photos and videos as two horizontal strips, each with a count and an empty-state
 * tip, and opens a full list screen when either header row is tapped. onNewInit inflates the
 * layout, binds the views and calls init. init reads the ModelUserBean passed in the arguments
 * under "modelUserBean", attaches adapters to the two lists and fills them. The photoBeans and
 * videoBeans lists are shared: the adapters display them and onClick sends them on as intent
 * extras.
 */
package com.dalnenia.capacity_care_user.presentation.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnenia.capacity_care_user.R;
import com.dalnenia.capacity_care_user.domain.entity.sns.ModelUserBean;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.MyPictureActivity;
import com.dalnenia.capacity_care_user.presentation.ui.activities.sns.MyVideoActivity;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.PhotoListAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.adapter.sns.VideoListAdapter;
import com.dalnenia.capacity_care_user.presentation.ui.base.SubcriberFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SNSPhotoFragment extends SubcriberFragment {
    /**
     * Fields are package-private so the binder can assign them directly, and each id must exist in
     * fragment_sns_photo.
     */
    @Bind(R.id.tv_picture_count)
    TextView tvPictureCount;
    @Bind(R.id.iv_following_next)
    ImageView ivFollowingNext;
    @Bind(R.id.rl_mycenter_home_following)
    LinearLayout rlMycenterHomeFollowing;
    @Bind(R.id.rv_picture_list)
    RecyclerView rvPictureList;
    @Bind(R.id.tv_tips_no_picture)
    TextView tvTipsNoPicture;
    @Bind(R.id.ll_picture_info)
    LinearLayout llPictureInfo;
    @Bind(R.id.tv_video_count)
    TextView tvVideoCount;
    @Bind(R.id.iv_video_next)
    ImageView ivVideoNext;
    @Bind(R.id.rl_mycenter_home_video)
    LinearLayout rlMycenterHomeVideo;
    @Bind(R.id.rv_video_list)
    RecyclerView rvVideoList;
    @Bind(R.id.tv_tips_no_video)
    TextView tvTipsNoVideo;
    @Bind(R.id.ll_video_info)
    LinearLayout llVideoInfo;
    @Bind(R.id.TextView12)
    TextView TextView12;
    @Bind(R.id.TextView13)
    TextView TextView13;
    /**
     * Null when the arguments lack the key; init then leaves both lists empty and changes no
     * visibility or count.
     */
    private ModelUserBean modelUserBean;
    /**
     * Kept as the same instance and only cleared and refilled, so the reference given to the
     * adapter and the one passed in onClick are the same list.
     */
    private List<ModelUserBean.PhotoBean> photoBeans = new ArrayList<>();
    private List<ModelUserBean.VideoBean> videoBeans = new ArrayList<>();

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sns_photo, container, false);
        // Must run before init, which uses the bound RecyclerViews and TextViews; until then they
        // are null.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        // getArguments returns null if the fragment was created without a Bundle, and this line
        // would then throw a NullPointerException.
        modelUserBean = (ModelUserBean) getArguments().getSerializable("modelUserBean");

        // set up picture list
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter gets photoBeans while it is still empty; the data is added below and shown
        // by the notify at the end.
        PhotoListAdapter photoListAdapter = new PhotoListAdapter(R.layout.item_photo_list, photoBeans);
        rvPictureList.setAdapter(photoListAdapter);
        rvPictureList.setLayoutManager(layoutManager);

        //set up video list

        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(getActivity());
        videoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        VideoListAdapter vdeoListAdapter = new VideoListAdapter(R.layout.item_video_list, videoBeans);
        rvVideoList.setAdapter(vdeoListAdapter);
        rvVideoList.setLayoutManager(videoLayoutManager);

        //  render each of the views( picture and video)
        photoBeans.clear();
        videoBeans.clear();

        if (modelUserBean != null) {
            // Null and empty are treated alike. A user with 3 photos gets a visible list and the
            // count "3"; with 0 photos the list is hidden and the tip shown, and the count text is
            // not set.
            if (modelUserBean.getPhoto() != null && modelUserBean.getPhoto().size() > 0) {
                rvPictureList.setVisibility(View.VISIBLE);
                tvTipsNoPicture.setVisibility(View.GONE);
                // Appending "" makes the size a String, because passing the int alone would call
                // setText(int), which treats it as a string resource id.
                tvPictureCount.setText(modelUserBean.getPhoto().size() + "");
                photoBeans.addAll(modelUserBean.getPhoto());
            } else {
                rvPictureList.setVisibility(View.GONE);
                tvTipsNoPicture.setVisibility(View.VISIBLE);
            }
            if (modelUserBean.getVideo() != null && modelUserBean.getVideo().size() > 0) {
                tvTipsNoVideo.setVisibility(View.GONE);
                rvVideoList.setVisibility(View.VISIBLE);
                tvVideoCount.setText(modelUserBean.getVideo().size() + "");
                videoBeans.addAll(modelUserBean.getVideo());
            } else {
                tvTipsNoVideo.setVisibility(View.VISIBLE);
                rvVideoList.setVisibility(View.GONE);
            }
        }
        //Refresh adapters with the new data
        photoListAdapter.notifyDataSetChanged();
        vdeoListAdapter.notifyDataSetChanged();
    }

    @Override
    @OnClick({R.id.rl_mycenter_home_following, R.id.rl_mycenter_home_video})
    public void onClick(View view) {

        // Dispatches on the clicked view's id, since the binder routes both rows here.
        switch (view.getId()) {
            case R.id.rl_mycenter_home_following:
                Intent intent = new Intent(getActivity(), MyPictureActivity.class);
                // The cast holds because photoBeans is an ArrayList, though serializing it also
                // needs every PhotoBean to be Serializable. The list is sent as it stands,
                // possibly empty.
                intent.putExtra("photoBeans", (Serializable) photoBeans);
                startActivity(intent);

                break;
            case R.id.rl_mycenter_home_video:
                Intent intent2 = new Intent(getActivity(), MyVideoActivity.class);
                // Same as the picture branch, for the video list and the video screen.
                intent2.putExtra("videoBeans", (Serializable) videoBeans);
                startActivity(intent2);
                break;
        }
    }
}
