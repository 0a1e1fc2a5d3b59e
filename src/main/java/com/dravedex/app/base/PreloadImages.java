/*
 * Fills Glide's caches with images named in app-wide data held on AppApplication. Each public
 * method starts its own background thread so the caller is not blocked. Three methods walk lists
 * of Gson LinkedTreeMap entries through getImgFormLinkedMap, which recurses into nested maps and
 * sends every string value with an image extension to preloadFromUrl. The material and
 * super-search methods instead read one known field. Nothing is returned or awaited, failures are
 * dropped, and each thread reads the static field when it runs, not when the method is called.
 */
package com.dravedex.app.base;

import android.content.Context;
import android.text.TextUtils;

import com.dravedex.app.AppApplication;
import com.dravedex.base.HtmlViewFromt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PreloadImages {

    /**
     * Used by every Glide request, including those made from the worker threads.
     */
    private Context context;

    public PreloadImages(Context context){
        this.context=context;
    }

    /**
     * 预加载自己的图片
     */
    public void proloadMyselfImg(){
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();

                // Unchecked cast; an exception from one entry is caught and the loop moves on to
                // the next entry.
                List<LinkedTreeMap> list = (List<LinkedTreeMap>) AppApplication.MYSELFTCONFIG;

                if (list!=null&&list.size()>0){
                    for (int i=0;i<list.size();i++){
                        try {
                            getImgFormLinkedMap(list.get(i));
                        }catch (Exception e){
                            continue;
                        }
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * 预加载上新图片
     */
    public void preloadMaterial(){
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                //上新页头部数据预加载
                if (AppApplication.MATERIAL_TOP_DATA==null){
                    return;
                }

                try {
                    // Only the first ad's img_url is preloaded; a missing key, a non-list value or
                    // a non-map entry throws and is silently ignored.
                    ArrayList list = (ArrayList) AppApplication.MATERIAL_TOP_DATA.get("adList");
                    if (list.size()>0){
                        // String.valueOf turns a missing value into the text "null", which is why
                        // that text is rejected along with empty.
                        String img_url=String.valueOf(((HashMap)list.get(0)).get("img_url"));
                        if (!TextUtils.isEmpty(img_url)&&!"null".equals(img_url)){
                            preloadFromUrl(img_url);
                        }
                    }
                }catch (Exception e){
                }
            }
        };
        thread.start();
    }

    /**
     * 预加载超级搜索内容中的图片
     */
    public void preloadSuperSearch(){
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();
                // There is no try here, so an exception from getImgSrc or the loop ends this
                // thread.
                if (AppApplication.SUPERSEARCH_DATA!=null){
                    // A missing content key becomes the string "null" before image sources are
                    // extracted from it.
                    List<String> list = HtmlViewFromt.getImgSrc(String.valueOf(AppApplication.SUPERSEARCH_DATA.get("content")));

                    for (int i=0;i<list.size();i++){
                        preloadFromUrl(list.get(i));
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * 预加载超级页顶部配置图片
     */
    public void proloadSuperImg(){
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();

                List<LinkedTreeMap> list = (List<LinkedTreeMap>) AppApplication.SUPER_CONFIG_TOP;

                if (list!=null&&list.size()>0){
                    for (int i=0;i<list.size();i++){
                        try {
                            getImgFormLinkedMap(list.get(i));
                        }catch (Exception e){
                            continue;
                        }
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * 首页预加载HomeImg
     */
    public void proloadHomeImg(){
        Thread thread=new Thread(){
            @Override
            public void run() {
                super.run();

                List<LinkedTreeMap> list = (List<LinkedTreeMap>) AppApplication.HOMEN_CHILD_CONTENT;

                if (list!=null&&list.size()>0){
                    for (int i=0;i<list.size();i++){
                        try {
                            getImgFormLinkedMap(list.get(i));
                        }catch (Exception e){

                            continue;
                        }
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Walks every key of the map depth-first; only String and LinkedTreeMap values are visited, so
     * lists and numbers nested inside are skipped.
     */
    private void getImgFormLinkedMap(LinkedTreeMap linkedTreeMap){
        Iterator iterator= linkedTreeMap.keySet().iterator();

        while (iterator.hasNext()){

            Object key =iterator.next();
            if (linkedTreeMap.get(key) instanceof String){
                // Quotes are stripped before matching. The extension test is a substring match in
                // four fixed spellings, so "a.png?x=1" is preloaded while ".Png" or ".jpeg" values
                // are not.
                String value =String.valueOf(linkedTreeMap.get(key)).replaceAll("\"","");
                if (value.contains(".png")||value.contains(".PNG")||value.contains(".JPG")||value.contains(".jpg")){
                    preloadFromUrl(value);
                }
            }else if (linkedTreeMap.get(key) instanceof LinkedTreeMap){
                getImgFormLinkedMap((LinkedTreeMap) linkedTreeMap.get(key));
            }
        }
    }

    private void preloadFromUrl(String url){
        RequestOptions requestOptions=new RequestOptions();
        // 10000 ms timeout per image.
        requestOptions.timeout(10000);

        // The options are set as the request manager's defaults; the load then caches both source
        // and transformed data on disk (DiskCacheStrategy.ALL).
        RequestBuilder requestBuilder = Glide
                .with(context)
                .applyDefaultRequestOptions(requestOptions)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // preload fetches into the caches without a target view and reports no result back.
        requestBuilder.preload();
    }
}
