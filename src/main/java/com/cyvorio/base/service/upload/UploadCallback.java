/*
 * Queue-side hooks for an upload task's start, success and failure.
 */
package com.cyvorio.base.service.upload;

interface UploadCallback
{
	void onStart();

	void onSuccess();

	void onFailure();

}
