/*
 * Adapts UploadQueue by taking both required values from StudentUrls.getUploadTokenUrl, called
 * with argument 1 or 2. It also keeps a reference to the registry that created it.
 */
package com.cyvorio.wb.student.modules.common2;

import com.cyvorio.base.service.upload.UploadQueue;
import com.cyvorio.wb.student.base.api.StudentUrls;

final class ServiceNameResolver extends UploadQueue {
    final ServiceRegistry registry;

    ServiceNameResolver(ServiceRegistry serviceRegistry) {
        this.registry = serviceRegistry;
    }

    @Override
    public final String getTaskName() {
        return StudentUrls.getUploadTokenUrl(1);
    }

    @Override
    public final String getFilePath() {
        return StudentUrls.getUploadTokenUrl(2);
    }
}
