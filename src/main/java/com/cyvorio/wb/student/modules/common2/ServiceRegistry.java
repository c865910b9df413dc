/*
 * Registers the app's services (login, update, chat, push, share and upload) under string keys
 * when it is built, and looks them up through the framework registry.
 */
package com.cyvorio.wb.student.modules.common2;

import com.cyvorio.base.service.share.ShareOwner;
import com.cyvorio.wb.student.base.service.update.UpdateServiceImpl;
import com.cyvorio.wb.student.modules.login.service.LoginServiceImpl;
import com.cyvorio.wb.student.modules.message.service.chat.EasemobChatService;
import com.cyvorio.wb.student.modules.message.service.push.PushServiceImpl;

public final class ServiceRegistry extends com.solsabex.framework.service.ServiceRegistry {
    public ServiceRegistry() {
        // AccountHelper asks the app context for this same key string to find the login service.
        // Renaming one without the other would make getCurrentAccount return null.
        registerService("com.knownbox.wb.teacher_login_service", new LoginServiceImpl());
        registerService("com.cyvorio.wb_update", new UpdateServiceImpl());
        registerService("com.cyvorio.wb.student_emchatservice", new EasemobChatService());
        registerService("com.knownbox.wb_push", new PushServiceImpl());
        registerService("service_share", new ShareOwner());
        // The upload service is built with a reference back to this registry.
        registerService("com.cyvorio.service.upload_qiniu", new ServiceNameResolver(this));
    }

    @Override
    public final Object getService(String serviceName) {
        // Lookups go straight to the framework base class, with nothing added here.
        Object cached = super.getService(serviceName);
        return cached;
    }
}
