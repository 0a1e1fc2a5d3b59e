package com.dravedex.app;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.dravedex.app.base.appupdate.UpdateAppUtil;
import com.dravedex.app.service.ActivityService;
import com.dravedex.app.service.ConfigService;
import com.dravedex.app.service.ExpressService;
import com.dravedex.app.service.GoodService;
import com.dravedex.app.service.LoginService;
import com.dravedex.app.service.MateridlService;
import com.dravedex.app.service.MessageService;
import com.dravedex.app.service.MySelfService;
import com.dravedex.app.service.UpdateService;
import com.dravedex.base.ScreenTools;
import com.dravedex.base.greendao.entity.DbManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app's own AppApplication, started as in a new process. Robolectric makes a new Application for
 * each test in one JVM, so the process-wide state that the libraries and the app's singletons keep from
 * an earlier test (a finished test's Context, Glide's one-time tag id, EventBus subscribers) is
 * cleared before AppApplication.onCreate runs.
 */
public class FreshProcessApplication extends AppApplication {
    private static final Class<?>[] SINGLETONS = {ActivityManager.class, ActivityService.class, ConfigService.class,
            ExpressService.class, GoodService.class, LoginService.class, MateridlService.class, MessageService.class,
            MySelfService.class, UpdateService.class, UpdateAppUtil.class, ScreenTools.class, DbManager.class,
            PushAgent.class};

    @Override
    public void onCreate() {
        Glide.tearDown();
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", null);
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        for (Class<?> type : SINGLETONS) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                    ReflectionHelpers.setStaticField(field, null);
                }
            }
        }
        super.onCreate();
    }
}
