/*
 * Builds a repair-report form. On creation it hides the contact-person rows, fetches work-order
 * types from the server into a tag flow layout, and sets up a four-column image grid. Checking the
 * location box asks for permission, takes one location fix, reverse-geocodes it into nearby points
 * of interest, and lets the user pick one into the address field. Gallery picks are uploaded
 * straight away, and the returned full-size and thumbnail URLs are kept in tpdis and tpsltdis. The
 * submit button checks that a type, a location and a description are present, then sends them with
 * those URL lists and the logged-in account id, and clears the form on success.
 */
package com.renrelia.staff.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.renrelia.staff.adapter.GridImageAdapter;
import com.renrelia.staff.base.BaseFragment;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.mobile.LoginActivity;
import com.renrelia.staff.mobile.R;
import com.renrelia.staff.pojo.GongdaType;
import com.renrelia.staff.pojo.Upicture;
import com.renrelia.staff.utils.FullyGridLayoutManager;
import com.renrelia.staff.utils.TostUtil;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.example.tailinlibrary.util.SharedPrefsStrListUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*我要报修主界面*/

public class woyaoRepair_fragment extends BaseFragment {


    /**
     * The inflated root view. Every findViewById call in initVeiw goes through it, so it must be
     * set before initVeiw runs.
     */
    private View contentView;
    @BindView(R.id.woyao_baoxiu_submission)
    Button woyaoBaoxiuSubmission;
    private AutoFlowLayout autoflayout;
    private List<String> stringList;
    private CheckBox location_chebox;
    private EditText getlocation_ed;
    private EditText wybc_content_ed;
    /**
     * Holds at most one client. getLocationInfo replaces it on each check, onStop stops it, and
     * onDestroyView destroys it and sets it to null.
     */
    public AMapLocationClient mLocationClient = null;
    private RecyclerView picture_recycler;
    /**
     * The pictures currently picked. The adapter gets this list through setList, and each gallery
     * result replaces the whole list, so the adapter must be handed the new object every time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * The upload response fills both lists in step, so index i in tpdis and tpsltdis refers to the
     * same picture. Both are cleared before each refill and after a successful submit.
     */
    private List<String> tpdis;//服务器上的图片地址
    private List<String> tpsltdis;//服务器上的缩略图地址
    /*选中的工单类型id*/
    private String Idserv = "";
    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /*地图位置弹框*/
    private SinglePicker<PoiItem> picker;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it itself.
        contentView = inflater.inflate(R.layout.fragment_valetmaintenance, container, false);
        // Binds woyaoBaoxiuSubmission and connects onViewClicked to the submit button.
        unbinder = ButterKnife.bind(this, contentView);
        initVeiw();
        return contentView;
    }

    private void initVeiw() {
        LinearLayout valetm_person_lin = contentView.findViewById(R.id.valetm_person_lin);
        LinearLayout valetm_personname_lin = contentView.findViewById(R.id.valetm_personname_lin);
        LinearLayout valetm_personphone_lin = contentView.findViewById(R.id.valetm_personphone_lin);
        autoflayout = contentView.findViewById(R.id.autoflayout);
        location_chebox = contentView.findViewById(R.id.wyget_location_chebox);
        getlocation_ed = contentView.findViewById(R.id.getlocation_ed);
        wybc_content_ed = contentView.findViewById(R.id.wybc_content_ed);
        picture_recycler = contentView.findViewById(R.id.picture_recycler);
        tpdis = new ArrayList<>();
        tpsltdis = new ArrayList<>();
        valetm_person_lin.setVisibility(View.GONE);
        valetm_personname_lin.setVisibility(View.GONE);
        valetm_personphone_lin.setVisibility(View.GONE);
        // Starts the network request. The tag adapter is only set when the response arrives, so no
        // tags show until then.
        getServType(getActivity());
        stringList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            stringList.add("Java");
            stringList.add("北门");
            stringList.add("php");
            stringList.add("东门");
        }
        location_chebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box shows the progress bar first, then asks for location
                // permission. The reverse-geocode callback in poiSearch dismisses that bar, and so
                // does a refused permission or a failed location fix.
                if (b) {
                    CreatProgressbar();
                    requestLocationPermission();
                } else {
                    // picker stays null until the first list of nearby places arrives. The
                    // picker's pick and dismiss listeners also uncheck the box and so reach this
                    // branch. Calling setChecked(false) on a box that is already unchecked does
                    // not fire this listener again, so the chain stops there.
                    if (null != picker) {
                        picker.dismiss();
                    }
                }
            }
        });
        // Four columns. The adapter cap of 3 matches maxSelectNum(3) in the gallery call.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        picture_recycler.setLayoutManager(manager);
        // onAddPicClickListener is a field that is initialised when the fragment is constructed,
        // so it already exists when it is passed in here.
        adapter = new GridImageAdapter(getActivity(), onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        picture_recycler.setAdapter(adapter);


        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes into selectList, and the size check ignores taps while nothing
                // is picked. pictureToVideo decides the preview: 1 opens an image preview of the
                // whole list at that position, 2 plays a video, 3 plays audio. Any other value
                // does nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(woyaoRepair_fragment.this).themeStyle(R.style.picture_white_style).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(woyaoRepair_fragment.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(woyaoRepair_fragment.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /*申请定位权限，获准后定位*/
    private void requestLocationPermission() {
        // The RxPermissions instance is built on the host activity. request emits a single
        // Boolean, which is true only when both location permissions are granted.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            //允许权限，定位
                            getLocationInfo();
                        } else {
                            //拒绝权限
                            TostUtil.showShortXm(getActivity(), "位置权限被拒绝，无法获取位置");
                            DismissProgressbar();
                            // Unchecking here also runs the checkbox listener's else branch, which
                            // dismisses any open picker.
                            location_chebox.setChecked(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DismissProgressbar();
                        location_chebox.setChecked(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*实时定位*/
    private void getLocationInfo() {
        // The client of an earlier check is released before a new one replaces it.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        // Built on the application context. It gets the options below before startLocation is
        // called.
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {

                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        // Error code 0 means a successful fix. The fix is passed on with a 3000 m
                        // search radius, and the progress bar stays up until the reverse-geocode
                        // callback.
                        poiSearch(amapLocation.getLatitude(), amapLocation.getLongitude(), 3000);
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        DismissProgressbar();
                        TostUtil.showShortXm(getActivity(), "定位失败");
                        location_chebox.setChecked(false);
                    }
                }


            }
        });
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    /*地址逆解析：(动态获取当前位置信息附近的poi)*/
    private void poiSearch(double latitude, double longitude, int radius) {
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);

        GeocodeSearch geocoderSearch = new GeocodeSearch(getActivity());
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, radius, GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系

        // The request is asynchronous, and its result arrives in onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

                // Dismissed before rCode is checked, so the bar closes for a good result, an empty
                // result and a failure alike.
                DismissProgressbar();
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    List<PoiItem> list_poi = regeocodeAddress.getPois();
                    // Only a non-empty list of places opens the picker. An empty list just shows a
                    // toast.
                    if (list_poi.size() != 0) {
                        pickers(list_poi);
                    } else {
                        TostUtil.showShortXm(getActivity(), "周边搜索结果为空");
                    }


                } else {
                    TostUtil.showShortXm(getActivity(), "定位失败");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
    }

    /*地图选择器*/
    private void pickers(List<PoiItem> list_poi) {

        // Replaces any earlier picker with one built on the new list. Index 0 is preselected.
        picker = new SinglePicker<>(getActivity(), list_poi);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);
        //设置字号
        picker.setTextSize(18);
        picker.setSelectedIndex(0);
        picker.setWheelModeEnable(false);
        picker.setItemWidth(720);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(getResources().getColor(R.color.zhuangtail));//选中
        picker.setUnSelectedTextColor(getResources().getColor(R.color.text_color_gray));//未选中
        picker.setOnItemPickListener(new OnItemPickListener<PoiItem>() {
            @Override
            public void onItemPicked(int index, PoiItem item) {

                // The address field takes the PoiItem's toString text, and that text is what
                // onViewClicked submits as the position.
                getlocation_ed.setText(item.toString());
                location_chebox.setChecked(false);

            }
        });
        // Every way of closing the dialog, whether after a pick or a cancel, unchecks the box, so
        // checking it again starts a fresh location search.
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                location_chebox.setChecked(false);
            }
        });
        picker.show();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (null != mLocationClient) {
            // stopLocation only halts updates. The client object remains until onDestroyView or
            // the next check.
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            // Set to null so that onStop and the guard in getLocationInfo skip a client that has
            // already been destroyed.
            mLocationClient = null;
        }
        // Releases the views bound in onCreateView after the view hierarchy is gone.
        unbinder.unbind();
    }


    /*选择图片资源*/
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {


            // The result comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
            // selectionMedia passes the current selection in, so the gallery opens with those
            // pictures already checked and returns the whole new selection, at most 3, rather than
            // only the added ones.
            PictureSelector.create(woyaoRepair_fragment.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)//主题样式设置
                    .maxSelectNum(3)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(PictureMimeType.PNG)// 扩展自定义
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .withAspectRatio(1, 1)// 裁剪比例
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(true)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

        }
    };

    /*获取报事类型*/
    private void getServType(Context context) {
        // The progress bar is shown in onBefore and dismissed in both onSuccess and onError.
        new Manager().getServType(context, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("获取报事大类", "s" + s);
                DismissProgressbar();
                // fastjson parses the body into GongdaType. Only code 10000 builds the tags; any
                // other code shows the server's message.
                GongdaType gongdaType = JSON.parseObject(s, GongdaType.class);

                if (gongdaType.getCode() == 10000) {
                    // Each tag view is inflated from item_flag and labelled with the servtype of
                    // the type at the same position in getData.
                    autoflayout.setAdapter(new FlowAdapter(gongdaType.getData()) {
                        @Override
                        public View getView(int position) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_flag, null);
                            TextView textView = view.findViewById(R.id.tv_attr_tag);
                            textView.setText(gongdaType.getData().get(position).getServtype());
                            return view;
                        }
                    });
                    // Cleared on every load, so a position saved against an earlier list cannot
                    // make the first tap on the new list count as a repeat.
                    SharedPrefsStrListUtil.remove(getActivity(), "sfdgzg");
                    //设置点击事件
                    autoflayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            // The last tapped tag position is kept in shared preferences under
                            // "sfdgzg" while it stays chosen; it is cleared when the tags are
                            // built and when the tag is tapped again.
                            /*判断是否第二次点击同一个tag*/
                            if (SharedPrefsStrListUtil.getStringValue(getActivity(), "sfdgzg", "").equals(position + "")) {
                                // Example: tapping tag 2 stores "2" and sets Idserv to that type's
                                // id. Tapping tag 2 again matches, so Idserv is emptied and submit
                                // will ask for a type. Tapping tag 3 after tag 2 overwrites the
                                // stored value with "3".
                                Idserv = "";
                                SharedPrefsStrListUtil.remove(getActivity(), "sfdgzg");
                            } else {
                                Idserv = gongdaType.getData().get(position).getIdserv();
                                SharedPrefsStrListUtil.putStringValue(getActivity(), "sfdgzg", position + "");
                            }
                        }
                    });
                } else {
                    TostUtil.showShortXm(getActivity(), gongdaType.getMessage());
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                TostUtil.showShortXm(getActivity(), e.getMessage());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调

                    selectList = PictureSelector.obtainMultipleResult(data);
                    List<File> fileList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        Log.i("图片-----》", localMedia.getPath());
                        // Each picked path becomes a File. All picked pictures are uploaded again
                        // on every result, not just the newly added ones.
                        fileList.add(new File(localMedia.getPath()));
                    }


                    // The upload is asynchronous. The grid refresh after this call runs straight
                    // away, before the upload finishes.
                    new Manager().uploadPicture(getActivity(), fileList, new StringCallback() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            CreatProgressbar();
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.d("上传图片", "s" + s);
                            DismissProgressbar();
                            Upicture upicture = JSON.parseObject(s, Upicture.class);

                            // Only code 10000 refreshes the URL lists. Any other code shows the
                            // server's message and leaves the lists unchanged.
                            if (upicture.getCode() == 10000) {

                                // Clearing first means the lists reflect only this response. For
                                // example, three pictures give three URLs in each list, not added
                                // onto earlier ones.
                                tpdis.clear();
                                tpsltdis.clear();

                                for (int i = 0; i < upicture.getData().size(); i++) {
                                    tpdis.add(upicture.getData().get(i).getHttpUrl());
                                    tpsltdis.add(upicture.getData().get(i).getCompressPic());
                                }
                            } else {
                                TostUtil.showShortXm(getActivity(), upicture.getMessage());
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            DismissProgressbar();
                            TostUtil.showShortXm(getActivity(), e.getMessage());
                        }
                    });
                    // selectList now refers to a different object from the one given to the
                    // adapter in initVeiw, so it must be set again before the refresh.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick(R.id.woyao_baoxiu_submission)
    public void onViewClicked() {
        // Checks run in order and stop at the first gap: type, then location, then description.
        // The two text fields count as empty when they hold only whitespace. Idserv is empty when
        // no tag was picked or the picked tag was tapped again.
        if (Idserv.equals("")) {
            TostUtil.showShortXm(getActivity(), "请选择工单类型");
        } else if (getlocation_ed.getText().toString().trim().length() == 0) {
            TostUtil.showShortXm(getActivity(), "请获取当前位置");
        } else if (wybc_content_ed.getText().toString().trim().length() == 0) {
            TostUtil.showShortXm(getActivity(), "请输入问题描述");
        } else {
            // tpdis and tpsltdis hold whatever the last successful upload returned, and are empty
            // if none has succeeded. The person, name and phone rows are hidden in initVeiw, so
            // empty strings are sent for linkMenName and linkMenMobile.
            reportRepair(getActivity(), Idserv, wybc_content_ed.getText().toString(), getlocation_ed.getText().toString(),
                    tpdis, tpsltdis, "", "", LoginActivity.staffLogin.getData().getAccountId());
        }
    }

    private void reportRepair(Context context, String idserv, String orderContent, String position
            , List<String> orderPic, List<String> compressPic, String linkMenName, String linkMenMobile, int accountId) {
        // The callback shows the progress bar in onBefore and dismisses it in both onSuccess and
        // onError.
        new Manager().reportRepair(context, idserv, orderContent, position, orderPic, compressPic, linkMenName, linkMenMobile, accountId, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                DismissProgressbar();
                Log.d("我要报修", "s" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The body is read with org.json. Code 10000 clears the address, the
                    // description, the picked pictures and both URL lists, so the next report
                    // starts without them. Idserv and the stored tag position are left as they
                    // are.
                    if (jsonObject.getInt("code") == 10000) {
                        getlocation_ed.setText("");
                        wybc_content_ed.setText("");
                        selectList.clear();
                        tpdis.clear();
                        tpsltdis.clear();
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        TostUtil.showShortXm(getActivity(), "提交成功");
                    } else {
                        TostUtil.showShortXm(getActivity(), jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // A body that is not JSON, or has no "code" or "message" field, is only
                    // printed. The progress bar has already been dismissed by then.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                TostUtil.showShortXm(getActivity(), e.getMessage());
            }
        });

    }
}
