/*
 * Collects a repair report on a customer's behalf: contact name and phone, a work type chosen from
 * server-loaded tags, an address chosen from nearby points after a location fix, a description,
 * and up to 3 photos. Photos are uploaded as soon as they are picked, and the returned URLs are
 * held in tpdis_dk and tpsltdis_dk until submit sends them. Checking the location box runs
 * permission request, one-shot fix, reverse geocode and then a picker dialog that fills
 * getlocationEd and unchecks the box. Idserv is written by tag taps and read by submit. Each
 * network call opens the progress bar in onBefore and closes it in its result callbacks.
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

/**
 * 代客报修
 */
public class ValetMaintenance_fragment extends BaseFragment  {

    /**
     * Root view inflated in onCreateView; initVeiw finds its views through it, so it must be set
     * before initVeiw runs.
     */
    private View contentView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Tag layout for the work types, filled by the getServType success callback.
     */
    private AutoFlowLayout autoflayout;

    private RecyclerView picture_recycler;
    private CheckBox wyget_location_chebox;  //获取当前位置
    /**
     * Filled in initVeiw with 24 entries, 6 rounds of 4 strings.
     */
    private List<String> stringList;
    /**
     * Pictures now shown in the grid. onActivityResult replaces the whole list and a successful
     * submit empties it; after each change it is handed to the adapter again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Kept as a field so unchecking the location box can dismiss it; null until the first reverse
     * geocode returns points.
     */
    private SinglePicker<PoiItem> picker;//地址选择器
    /**
     * Filled from the upload response, in step with tpsltdis_dk: index i in both lists refers to
     * the same uploaded picture. Emptied on each successful upload and after a successful submit.
     */
    private List<String> tpdis_dk;  //处理的地址
    private List<String> tpsltdis_dk;  //处理的缩列图
    @BindView(R.id.valetm_personname_ed)
    EditText valetmPersonnameEd;
    @BindView(R.id.valetm_personphone_ed)
    EditText valetmPersonphoneEd;
    @BindView(R.id.getlocation_ed)
    EditText getlocationEd;
    @BindView(R.id.wybc_content_ed)
    EditText wybcContentEd;
    @BindView(R.id.woyao_baoxiu_submission)
    Button woyaoBaoxiuSubmission;
    /**
     * Empty means no type is chosen, and onViewClicked refuses to submit in that case.
     */
    private String Idserv="";   //已选择类型的id

    /**
     * Opens the gallery with up to 3 images, the same cap as adapter.setSelectMax(3). The current
     * selectList is passed back in, so the result holds the old picks plus the new ones.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ValetMaintenance_fragment.this)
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
                    .imageFormat(PictureMimeType.PNG)
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(true)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        contentView = inflater.inflate(R.layout.fragment_valetmaintenance , container , false);
        // Runs before the bind below because it uses only contentView.findViewById, not the
        // @BindView fields.
        initVeiw();
        // The @BindView fields and the submit click handler are only set from here on.
        unbinder  = ButterKnife.bind(this , contentView);
        return contentView;
    }
    /**
     * Finds the non-bound views, starts the work-type request, sets up the 3-picture grid with its
     * preview on tap, and wires the location checkbox.
     */
    private void initVeiw() {
        autoflayout =contentView.findViewById(R.id.autoflayout);
        picture_recycler = contentView.findViewById(R.id.picture_recycler);
        wyget_location_chebox = contentView.findViewById(R.id.wyget_location_chebox);

        tpdis_dk=new ArrayList<>();
        tpsltdis_dk=new ArrayList<>();
        stringList = new ArrayList<>();
        // Starts the work-type request right away. Its callback fills autoflayout, which has already
        // been found above.
        getServType(getActivity());
        // 6 rounds of 4 adds give 24 entries.
        for (int i = 0; i < 6; i++) {
            stringList.add("Java");
            stringList.add("北门");
            stringList.add("php");
            stringList.add("东门");
        }
        // Four thumbnails per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        picture_recycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(getActivity(), onAddPicClickListener);
        adapter.setList(selectList);
        // Same cap as maxSelectNum(3) in the gallery call, so the grid and the picker agree.
        adapter.setSelectMax(3);
        picture_recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Guards against a tap arriving while the list is empty.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The cases below treat 1 as image, 2 as video and 3 as audio; any other value
                    // does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ValetMaintenance_fragment.this)
                                    .themeStyle(R.style.picture_white_style)
                                    .openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ValetMaintenance_fragment.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ValetMaintenance_fragment.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        // Checking starts the location chain. The chain unchecks the box itself on failure, after
        // a pick, or when the picker closes, so the user can check it again to retry.
        wyget_location_chebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        // This progress bar is dismissed in onRegeocodeSearched, or when the
                        // permission or the location fix fails.
                        CreatProgressbar();
                      requestLocationPermission();
                }else {
                        // picker is null until a search has returned points.
                        if (picker != null) {
                          picker.dismiss();
                      }
                       }
                 }
              }
        );
    }
    //Activity  返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and selectList and the upload lists stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {  //区分图片或拍照
                case PictureConfig.CHOOSE_REQUEST://相册
                        // Because selectList was passed back to the gallery, the result holds the
                        // old and new picks together and replaces the old list whole.
                        selectList = PictureSelector.obtainMultipleResult(data);
                        List<File> fileList = new ArrayList<>();
                        for (LocalMedia media : selectList) {  //上传图片到服务器
                            Log.i("图片-----》", media.getPath());
                            // Every picture in the result is sent again, not only the new ones.
                            // Example: pick 2, then add 1 more, and the second upload sends 3
                            // files.
                            fileList.add(new File(media.getPath()));
                        }
                                /*上传图片  接口  */
                        new Manager().uploadPicture(getActivity(), fileList, new StringCallback() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                CreatProgressbar();
                            }
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                //    s 数据信息    call包含所有的请求信息   response成功的返回信息
                                Log.d("上传图片", "s" + s);
                                DismissProgressbar();
                                Upicture upicture = JSON.parseObject(s, Upicture.class);
                                if (upicture.getCode() == 10000) {
                                    // Cleared rather than appended to, because each upload sends
                                    // the full selection. With 3 files sent and 3 entries
                                    // returned, both lists end at size 3.
                                    tpdis_dk.clear();
                                    tpsltdis_dk.clear();
                                    // Entries are stored in the order the server returns them.
                                    for (int i=0;i<upicture.getData().size();i++){
                                        tpdis_dk.add(upicture.getData().get(i).getHttpUrl());

                                        tpsltdis_dk.add(upicture.getData().get(i).getCompressPic());
                                    }

                                } else {
                                    TostUtil.showShortXm(getActivity(), upicture.getMessage());
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                DismissProgressbar();
                                TostUtil.showShortXm(getActivity(),e.getMessage());
                            }
                        });
                        // The grid is refreshed right away, before the upload finishes, so
                        // thumbnails appear even if the upload then fails.
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    /*获取报事大类*/
    private void getServType(Context context){
        new Manager().getServType(context, new StringCallback(){
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }
            @Override
            public void onSuccess(String s, Call call, Response response) {
        //    s 数据信息    call包含所有的请求信息   response成功的返回信息
                Log.d("获取报事大类", "s" + s);
                DismissProgressbar();
                // Only code 10000 builds the tags; any other code shows the server message.
                GongdaType gongdaType = JSON.parseObject(s, GongdaType.class);
                if (gongdaType.getCode() == 10000) {
                    // Inflates item_flag for each type and labels it with that type's getServtype
                    // text.
                    autoflayout.setAdapter(new FlowAdapter(gongdaType.getData()) {
                        @Override
                        public View getView(int position) {
                            //通过布局文件，获取到Layout View ,LayoutInflater 加载布局文件成 loyaut对象
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_flag, null);
                            TextView tvAttrTag = view.findViewById(R.id.tv_attr_tag);
                            tvAttrTag.setText(gongdaType.getData().get(position).getServtype());
                            return view;
                        }
                    });
                    // Clears any saved index when the tags are built, so the first tap on any tag
                    // selects it.
                    SharedPrefsStrListUtil.remove(getActivity(), "dksfdgzg");
                    autoflayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(int i, View view) {
                            // Tapping the index saved under "dksfdgzg" empties Idserv and clears the
                            // index. Any other index selects its id and saves that index. The saved
                            // value is cleared when the tags are built.
                            if (SharedPrefsStrListUtil.getStringValue(getActivity(), "dksfdgzg", "").equals(i + "")) {
                                Idserv="";
                                SharedPrefsStrListUtil.remove(getActivity(), "dksfdgzg");
                            }else {
                                Idserv=gongdaType.getData().get(i).getIdserv();
                                SharedPrefsStrListUtil.putStringValue(getActivity(), "dksfdgzg", "" + i);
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
                TostUtil.showShortXm(getActivity(),e.getMessage());
            }
        });
    }
    /*提交事件*/
    @OnClick(R.id.woyao_baoxiu_submission)
    public void onViewClicked() {
        if (valetmPersonnameEd.getText().toString().trim().length()==0){
            TostUtil.showShortXm(getActivity(),"请输入联系人姓名");
            return;
        }
        if (valetmPersonphoneEd.getText().toString().trim().length()==0){
            TostUtil.showShortXm(getActivity(),"请输入联系人电话");
            return;
        }
        if (Idserv.equals("")){
            TostUtil.showShortXm(getActivity(),"请选择工单类型");
            return;
        }
        if (getlocationEd.getText().toString().trim().length()==0){
            TostUtil.showShortXm(getActivity(),"请获取当前位置");
            return;
        }
        if (wybcContentEd.getText().toString().trim().length()==0){
            TostUtil.showShortXm(getActivity(),"请输入问题描述");
            return;
        }
            /*请求网络  提交上去*/
        reportRepair(getActivity(), Idserv, wybcContentEd.getText().toString(),
                getlocationEd.getText().toString(), tpdis_dk, tpsltdis_dk,
                valetmPersonnameEd.getText().toString(), valetmPersonphoneEd.getText().toString(),
                LoginActivity.staffLogin.getData().getAccountId());

    }
    /*代客报修  提交*/
    private void reportRepair(Context context,String idserv, String orderContent, String position,
                              List<String> orderPic,List<String> compressPic,String linkMenName,
                              String linkMenMobile,int accountId){
        new Manager().reportRepair(context, idserv, orderContent, position,orderPic,compressPic,linkMenName,linkMenMobile,accountId,
                new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }
            @Override
            public void onSuccess(String s, Call call, Response response) {
               //    s 数据信息    call包含所有的请求信息   response成功的返回信息
                DismissProgressbar();
                Log.d("代客报修", "s" + s);
                try {
                    // A body that is not JSON, or that has no code, only prints the stack trace;
                    // the progress bar is already closed by then.
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code")==10000){
                        valetmPersonnameEd.setText("");
                        valetmPersonphoneEd.setText("");
                        getlocationEd.setText("");
                        wybcContentEd.setText("");
                        // Idserv and the saved tag index are left as they are.
                        selectList.clear();
                        tpdis_dk.clear();
                        tpsltdis_dk.clear();
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        TostUtil.showShortXm(getActivity(),"提交成功");
                    }else {
                        // The server message is shown and the form is kept for another try.
                        TostUtil.showShortXm(getActivity(),jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                TostUtil.showShortXm(getActivity(),e.getMessage());
            }
        });
    }

    //rx动态获取   获取应用的权限
    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            //用户已授权该权限
                            getLocationInfo();
                        } else {
                            //用户拒绝了该权限
                                TostUtil.showShortXm(getActivity(), "位置权限被拒绝，无法获取位置");
                                DismissProgressbar();
                                // Unchecking fires the checkbox listener, which only dismisses a
                                // picker if one exists.
                                wyget_location_chebox.setChecked(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DismissProgressbar();
                        // The same cleanup as a denial, so the box can be checked again.
                        wyget_location_chebox.setChecked(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /*获取定位*/
    public AMapLocationClient mLocationClient = null;
    private void getLocationInfo(){
        // The application context is used so the client does not hold on to the activity. The
        // client of an earlier check is released first.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());

        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        // A single fresh fix with no cached position, after which the client stops reporting.
        aMapLocationClientOption.setOnceLocation(true).setLocationCacheEnable(false);

        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                //可在其中解析amapLocation获取相应内容。
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        // Reverse-geocodes the fix, asking for points within 3000 metres of it.
                        poiSearch(aMapLocation.getLatitude(),aMapLocation.getLongitude(),3000);
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        DismissProgressbar();
                        TostUtil.showShortXm(getActivity(), "定位失败");
                        wyget_location_chebox.setChecked(false);
                    }
                }

            }
        });
        mLocationClient.setLocationOption(aMapLocationClientOption);

        //启动定位
        mLocationClient.startLocation();

    }
    //逆地址编码 ，周边地址
    private void poiSearch(double latitude, double longitude,int radius) {
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, radius, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            // Dismissed before the result is checked, so the progress bar closes on success, on an
            // empty result and on failure alike.
            DismissProgressbar();
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    List<PoiItem> poiItems = regeocodeAddress.getPois();
                    // An empty list shows a toast instead of the picker, which preselects index 0
                    // and so needs at least one item.
                    if (poiItems.size() != 0) {
                        pickers(poiItems);
                    } else {
                        TostUtil.showShortXm(getActivity(), "周边搜索结果为空");
                    }
                } else {
                    TostUtil.showShortXm(getActivity(), "定位失败");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }
    //弹出地址选择器
    private void pickers(List<PoiItem> list_poi) {
        picker = new SinglePicker<PoiItem>(getActivity(), list_poi);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);//显示横线
        picker.setTextSize(18);
        picker.setSelectedIndex(0);//默认选中第一条
        picker.setWheelModeEnable(false);
        // A fixed item width, with weight mode on and weight 1.
        picker.setItemWidth(720);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1f);
        picker.setSelectedTextColor(getResources().getColor(R.color.zhuangtail));//选中文字颜色
        picker.setUnSelectedTextColor(getResources().getColor(R.color.text_color_gray));
        picker.setOnItemPickListener(new OnItemPickListener<PoiItem>() {
            @Override
            public void onItemPicked(int index, PoiItem item) {
                      // The point's toString text becomes the location, which is the field
                      // onViewClicked checks.
                      getlocationEd.setText(item.toString());
                 // The dismiss listener below also unchecks the box. setChecked(false) on an
                 // already unchecked box does not notify listeners again.
                 wyget_location_chebox.setChecked(false);
            }
        });
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                   // Covers the case where the dialog is closed without a pick.
                   wyget_location_chebox.setChecked(false);
            }
        });
        picker.show();
    }
    /*屏幕关闭停止定位*/
    @Override
    public void onStop() {
        // Stops a fix still in progress; the client object is kept until onDestroyView.
        super.onStop();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mLocationClient) {
            // Set to null so the next getLocationInfo creates a new client without calling
            // onDestroy on a released one.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // After this the bound fields are null, so the submit handler must not run again.
        unbinder.unbind();
    }
}
