package com.selrozo.ngariandroidgz.bean;

/***********
 * 上传图片成功的参数
 */


public class PutImgBean extends BaseBean {
}
