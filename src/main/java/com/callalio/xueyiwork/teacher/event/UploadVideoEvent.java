package com.callalio.xueyiwork.teacher.event;

/**
 * Posted on EventBus when a video has been added to the upload list; LocalVideoActivity then shows
 * the upload tab and refreshes it.
 */
public class UploadVideoEvent {
}
