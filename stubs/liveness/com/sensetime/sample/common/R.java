// Stand-in for the R class of the SenseTime sample module (com.sensetime.sample.common), which is
// not served here. Its ids are the app's own generated ids, for FaceVerifyHintDialog.
package com.sensetime.sample.common;

/**
 * The resources FaceVerifyHintDialog uses, pointing at the app's R.
 */
public final class R {
    public static final class layout {
        public static final int dialog_face_verify_hint = com.selrozo.ngariandroidgz.R.layout.dialog_face_verify_hint;
    }

    public static final class id {
        public static final int tv_title = com.selrozo.ngariandroidgz.R.id.tv_title;
        public static final int tv_content = com.selrozo.ngariandroidgz.R.id.tv_content;
        public static final int tv_cancle = com.selrozo.ngariandroidgz.R.id.tv_cancle;
        public static final int tv_sure = com.selrozo.ngariandroidgz.R.id.tv_sure;
    }
}
