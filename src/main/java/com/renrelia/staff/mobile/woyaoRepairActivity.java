/*
 * Collects a repair report and posts it to the server. The user picks a work-order type from tags
 * loaded on open, fills the location by checking a box, and writes a description. Up to three
 * pictures can also be added; they upload as soon as they are chosen. Checking the box runs a
 * chain of steps: permission request, a single location fix, a reverse geocode, and a wheel picker
 * whose choice fills the location field. Tag taps, the picture upload and the picker each write to
 * shared fields (Idserv, the two URL lists, the location text), and submit reads those fields.
 */
package com.renrelia.staff.mobile;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.renrelia.staff.base.BaseActivity;
import com.renrelia.staff.data.Manager;
import com.renrelia.staff.pojo.GongdaType;
import com.renrelia.staff.pojo.Upicture;
import com.renrelia.staff.utils.AppManagerUtil;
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
 * The progress dialog helpers CreatProgressbar and DismissProgressbar are inherited, not defined
 * here; every network call opens the dialog in onBefore and closes it in both onSuccess and
 * onError.
 */
public class woyaoRepairActivity extends BaseActivity {

    @BindView(R.id.autoflayout)
    AutoFlowLayout autoflayout;
    @BindView(R.id.getlocation_ed)
    EditText getlocationEd;
    @BindView(R.id.wyget_location_chebox)
    CheckBox wygetLocationChebox;
    @BindView(R.id.wybc_content_ed)
    EditText wybcContentEd;
    @BindView(R.id.picture_recycler)
    RecyclerView pictureRecycler;
    @BindView(R.id.valetm_personname_ed)
    EditText valetmPersonnameEd;
    @BindView(R.id.valetm_person_lin)
    LinearLayout valetmPersonLin;
    @BindView(R.id.valetm_personphone_ed)
    EditText valetmPersonphoneEd;
    @BindView(R.id.valetm_personname_lin)
    LinearLayout valetmPersonnameLin;
    @BindView(R.id.valetm_personphone_lin)
    LinearLayout valetmPersonphoneLin;
    @BindView(R.id.woyao_baoxiu_submission)
    Button woyaoBaoxiuSubmission;
    @BindView(R.id.wyget_location_tv)
    TextView wygetLocationTv;

    /**
     * Holds selectList for display; it is handed the list again each time selectList is replaced.
     */
    private GridImageAdapter adapter;
    /**
     * Shared by the grid adapter, the preview click handler and the gallery's preselection. After
     * a gallery result it is replaced by a new list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Same checkbox view as wygetLocationChebox, found again by id; all location code reads and
     * resets the box through this field.
     */
    private CheckBox wyget_location_chebox;
    /**
     * Full-size URLs returned by the last successful upload; index i here pairs with index i of
     * tpsltdis_dk.
     */
    private List<String> tpdis_dk;
    /**
     * Compressed-picture URLs from the same upload, kept in the same order as tpdis_dk.
     */
    private List<String> tpsltdis_dk;
    /**
     * Id of the chosen work-order type; the empty string means none is chosen, and submit refuses
     * to proceed while it is empty.
     */
    private String Idserv="";
    /**
     * Kept as a field so unchecking the location box can close a picker that is still open.
     */
    private SinglePicker<PoiItem> picker;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_valetmaintenance);
        ButterKnife.bind(this);
        // Registering here lets finishAllActivity, called after a successful submit, close this
        // screen along with the others.
        AppManagerUtil.getAppManager().addActivity(this);
        wyget_location_chebox = findViewById(R.id.wyget_location_chebox);
        // The contact-person rows are hidden, but their two edit texts are still read and sent on
        // submit.
        valetmPersonLin.setVisibility(View.GONE);
        valetmPersonnameLin.setVisibility(View.GONE);
        valetmPersonphoneLin.setVisibility(View.GONE);
        // Picking a place or closing the picker calls setChecked(false), which comes back through
        // this listener's else branch and dismisses the picker.
        wyget_location_chebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The progress bar is dismissed when the reverse geocode returns, or when the
                    // permission or the location fix fails.
                    CreatProgressbar();
                    /**
                     * 获取定位权限
                     */
                    requestLocationPermission();
                } else {
                    // Null when the box is unchecked before any geocode has produced a picker.
                    if (picker!=null){
                        picker.dismiss();
                    }
                }
            }
        });
        /**
         * 获取报事大类
         */
        getServType(this);
        initView();
    }


    /**
     * 初始化图片控件
     */
    private void initView() {
        // Both URL lists are created here and afterwards only cleared and refilled, so submit
        // always receives a non-null list, empty if nothing was uploaded.
        tpdis_dk = new ArrayList<>();
        tpsltdis_dk = new ArrayList<>();
        // Four columns per row in the picture grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        pictureRecycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // Matches maxSelectNum(3) in the gallery, so the grid and the gallery agree on the limit.
        adapter.setSelectMax(3);
        pictureRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes selectList, so the guard skips taps when there are no
                // pictures.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // pictureToVideo maps the media type string to 1, 2 or 3; any other result
                    // falls to default and does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(woyaoRepairActivity.this).themeStyle(R.style.picture_white_style).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(woyaoRepairActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(woyaoRepairActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * The current selection is passed in as preselected media, so the result holds the full new
     * set rather than only the additions.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(woyaoRepairActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_white_style)//主题样式
                    .maxSelectNum(3)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(true)// 是否开启点击声音
                    .selectionMedia(selectList)// 传入已选图片
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * Checks run in order (type, location, description), and only the first failure is shown.
     * Pictures are optional, so empty URL lists are accepted.
     */
    @OnClick(R.id.woyao_baoxiu_submission)
    public void onViewClicked() {
        // Idserv is set only by tapping a type tag and cleared by tapping the same tag again.
        if (Idserv.equals("")){
            TostUtil.showShortXm(this,"请选择工单类型");
        }else if (getlocationEd.getText().toString().trim().length()==0){
            TostUtil.showShortXm(this,"请获取当前位置");
        }else if (wybcContentEd.getText().toString().trim().length()==0){
            TostUtil.showShortXm(this,"请输入问题描述");
        }else {
            // Emptiness is tested on trimmed text, but the raw text is sent. The account id comes
            // from the static login result held by LoginActivity.
            reportRepair(this,Idserv,wybcContentEd.getText().toString(),getlocationEd.getText().toString(),tpdis_dk,
                    tpsltdis_dk,valetmPersonnameEd.getText().toString(),valetmPersonphoneEd.getText().toString(), LoginActivity.staffLogin.getData().getAccountId());
        }
    }


    /**
     * 获取报事大类
     */
    private void getServType(Context context){
        // Runs once from onCreate; type tags stay empty until this request succeeds.
        new Manager().getServType(context, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("获取报事大类","s"+s);
                DismissProgressbar();
                GongdaType gongdaType = JSON.parseObject(s, GongdaType.class);
                // Only code 10000 builds the tags; any other code shows the server's message and
                // leaves the tags empty.
                if (gongdaType.getCode()==10000){
                    autoflayout.setAdapter(new FlowAdapter(gongdaType.getData()) {
                        @Override
                        public View getView(int position) {
                            // Each tag view is inflated with no parent and shows one entry's
                            // servtype.
                            View item = LayoutInflater.from(woyaoRepairActivity.this).inflate(R.layout.item_flag, null);
                            TextView tv_attr_tag = item.findViewById(R.id.tv_attr_tag);
                            tv_attr_tag.setText(gongdaType.getData().get(position).getServtype());
                            return item;
                        }
                    });
                    // The tags start with none chosen, so no index from an earlier screen stays stored.
                    SharedPrefsStrListUtil.remove(woyaoRepairActivity.this, "wysfdgzg");
                    // Only the chosen id and the stored index change on a tap; the stored index is
                    // what lets a second tap on the same tag be told apart from a tap on another
                    // tag.
                    autoflayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
                            // The last tapped index is kept as a string in shared preferences
                            // under "wysfdgzg". For example, tapping position 2 stores "2".
                            // 再次点击已选中的类型时取消选择
                            if (SharedPrefsStrListUtil.getStringValue(woyaoRepairActivity.this, "wysfdgzg", "").equals(position+"")){
                                // Tapping the stored index again clears the selection and the index.
                                Idserv="";
                                SharedPrefsStrListUtil.remove(woyaoRepairActivity.this, "wysfdgzg");
                            }else {
                                // Tapping a different tag overwrites both the id and the stored
                                // index, so only one type is held at a time.
                                Idserv=gongdaType.getData().get(position).getIdserv();
                                SharedPrefsStrListUtil.putStringValue(woyaoRepairActivity.this,"wysfdgzg",position+"");
                            }
                        }
                    });
                }else {
                    TostUtil.showShortXm(woyaoRepairActivity.this,gongdaType.getMessage());
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                // Failure leaves the tag area empty, so submit cannot pass the type check.
                TostUtil.showShortXm(woyaoRepairActivity.this,e.getMessage());
            }
        });
    }


    /**
     * 上传图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery returns another result code and leaves the current pictures and URLs
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Every selected file is uploaded again each time, not only the new ones; in
                    // the example above, three files go up.
                    List<File> fileList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                        fileList.add(new File(media.getPath()));
                    }
                    // The upload runs asynchronously; the grid below updates at once, and the URL
                    // lists change only when the response arrives.
                    new Manager().uploadPicture(this, fileList, new StringCallback() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            CreatProgressbar();
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.d("上传图片","s"+s);
                            DismissProgressbar();
                            Upicture upicture = JSON.parseObject(s, Upicture.class);
                            if (upicture.getCode()==10000){
                                // Clearing first makes the two lists mirror this upload alone, so
                                // a selection that shrank from three to two leaves two URLs, not
                                // five.
                                tpdis_dk.clear();
                                tpsltdis_dk.clear();
                                // Each returned entry adds one full-size URL and one compressed
                                // URL at the same index.
                                for (int i = 0; i < upicture.getData().size(); i++) {
                                    tpdis_dk.add(upicture.getData().get(i).getHttpUrl());
                                    tpsltdis_dk.add(upicture.getData().get(i).getCompressPic());
                                }
                            }else {
                                TostUtil.showShortXm(woyaoRepairActivity.this,upicture.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            DismissProgressbar();
                            TostUtil.showShortXm(woyaoRepairActivity.this,e.getMessage());
                        }
                    });
                    // The adapter gets the new list object because selectList was reassigned
                    // above.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    /**
     *    提交代客报修信息
     */
    private void reportRepair(Context context, String idserv, String orderContent, String position, List<String> orderPic, List<String> compressPic, String linkMenName,String linkMenMobile, int accountId){
        // Called only from onViewClicked after its checks pass.
        new Manager().reportRepair(context, idserv, orderContent,position, orderPic,compressPic,linkMenName,linkMenMobile,accountId, new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                CreatProgressbar();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                DismissProgressbar();
                Log.d("代客报修","s"+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only code 10000 counts as success; any other code shows the server's message
                    // and leaves the form as it is.
                    if (jsonObject.getInt("code")==10000){
                        valetmPersonnameEd.setText("");valetmPersonphoneEd.setText("");getlocationEd.setText("");
                        wybcContentEd.setText("");selectList.clear();adapter.setList(selectList);adapter.notifyDataSetChanged();
                        TostUtil.showShortXm(woyaoRepairActivity.this,"提交成功");
                        // Closes every activity registered with AppManagerUtil, this one included.
                        AppManagerUtil.getAppManager().finishAllActivity();
                    }else {
                        TostUtil.showShortXm(woyaoRepairActivity.this,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON only prints the stack trace; the progress
                    // dialog was already closed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                DismissProgressbar();
                TostUtil.showShortXm(woyaoRepairActivity.this,e.getMessage());
            }
        });
    }


    /**
     * 定位客户端
     */
    public AMapLocationClient mLocationClient = null;



    /*************************************************************************************************************************/
    /*                                               获取当前具体地址                                                                */
    /************************************************************************************************************************/
    /**
     * 先要申请定位权限，
     */
    private void requestLocationPermission() {
        // Both the fine and coarse location permissions are asked for in one request.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // RxPermissions emits true only when every requested permission is
                        // granted.
                        if (aBoolean) {
                            getLocationInfo();
                        } else {
                            TostUtil.showShortXm(woyaoRepairActivity.this,"位置权限被拒绝，无法获取位置");
                            DismissProgressbar();
                            // Unchecking puts the box back so the user can tap it again to retry.
                            wyget_location_chebox.setChecked(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the permission flow ends the same way as a denial, without
                        // the toast.
                        DismissProgressbar();
                        wyget_location_chebox.setChecked(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 定位开始
     */
    private void getLocationInfo() {
        // A new client is created on every check, and the one before it is released. The
        // application context keeps the client from holding onto the activity.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                // A null result is ignored.
                if (null != loc) {
                    //解析定位结果
                    if (loc.getErrorCode() == 0) {
                        // Passes the fix to a reverse geocode with a 3000 metre radius for nearby
                        // places.
                        poiSearch(loc.getLatitude(),loc.getLongitude(),3000);
                    } else {
                        Log.e("AmapError","location Error, ErrCode:"
                                + loc.getErrorCode() + ", errInfo:"
                                + loc.getErrorInfo());
                        DismissProgressbar();
                        TostUtil.showShortXm(woyaoRepairActivity.this,"定位失败");
                        // On failure the box is unchecked, so a new check starts the chain again
                        // with a fresh client.
                        wyget_location_chebox.setChecked(false);
                    }
                }
            }
        });
        //设置定位参数
        aMapLocationClientOption.setOnceLocation(true).setLocationCacheEnable(false);  // 设置单次定位
        // Options are applied before startLocation, so this request is a single fix with the
        // location cache disabled.
        mLocationClient.setLocationOption(aMapLocationClientOption);
        // 启动定位
        mLocationClient.startLocation();
    }




    /**
     * 周边搜索
     * @param latitude 中心点的纬度
     * @param longitude  中心点的经度
     * @param radius  搜索距离
     */
    private void poiSearch(double latitude,double longitude,int radius){
        // LatLonPoint takes latitude first, then longitude, matching the parameters.
        LatLonPoint point =new LatLonPoint(latitude,longitude);
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        // GeocodeSearch.AMAP tells the query that the point is already in AMap coordinates, which
        // is what the location client returns.
        RegeocodeQuery query = new RegeocodeQuery(point, radius, GeocodeSearch.AMAP);
        // The answer arrives in onRegeocodeSearched on the listener registered just below.
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // The progress dialog opened on checking the box is closed here for any geocode
                // outcome.
                DismissProgressbar();
                if (i==AMapException.CODE_AMAP_SUCCESS){
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    List<PoiItem> pois = regeocodeAddress.getPois();
                    // With, say, five nearby places the picker opens on the first of the five;
                    // with none, only a toast is shown and the box stays checked.
                    if (pois.size()!=0){
                        pickers(pois);
                    }else {
                        TostUtil.showShortXm(woyaoRepairActivity.this,"周边搜索结果为空");
                    }
                }else {
                    // Any code other than success shows the same location-failed toast as a failed
                    // fix.
                    TostUtil.showShortXm(woyaoRepairActivity.this,"定位失败");
                }
            }
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) { }
        });
    }


    /**
     * 滚轮
     */
    private void pickers(List<PoiItem> list_poi){
        // A new picker is built for each geocode result and replaces the field.
        picker = new SinglePicker<>(this, list_poi);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);//显示上下两条横线
        picker.setTextSize(18);
        // The nearest-first ordering is not changed; index 0 is simply preselected.
        picker.setSelectedIndex(0);
        picker.setWheelModeEnable(false);
        // The item width is in pixels and applies together with the weight settings below.
        picker.setItemWidth(720);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(getResources().getColor(R.color.zhuangtail));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.text_color_gray));
        picker.setOnItemPickListener(new OnItemPickListener<PoiItem>() {
            @Override
            public void onItemPicked(int index, PoiItem item) {
                // The location field receives the PoiItem's toString text, which submit later
                // sends as the position.
                getlocationEd.setText(item.toString());
                // Unchecking here dismisses the picker through the checkbox listener.
                wyget_location_chebox.setChecked(false);
            }
        });
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the picker any other way also resets the box, so the next check starts a
                // new lookup.
                wyget_location_chebox.setChecked(false);
            }
        });
        picker.show();
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mLocationClient != null) {
            // Only stops updates; the client is released in onDestroy or when the next check
            // creates a new one.
            mLocationClient.stopLocation();
        }
    }
    @Override
    public  void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Releases the client and clears the field so a later check builds a new one.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

}
