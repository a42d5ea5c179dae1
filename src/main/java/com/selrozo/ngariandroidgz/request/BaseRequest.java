/*
 * Holds the digest, encryption and version metadata that request bodies share, through plain
 * getters and setters. The constructor presets the digest type, encryption type and version.
 * Digest and timestamp stay null until their setters run, so a request built without calling them
 * carries null for both.
 */
package com.selrozo.ngariandroidgz.request;

public class BaseRequest {
    private String digest_type;

    private String digest;

    private String enc_type;

    private String version;

    /**
     * 时间戳
     */
    private String timestamp;

    public BaseRequest() {
        digest_type = "SM3";
        enc_type = "SM4";
        version = "hlk1.0";
    }

    public String getDigest_type() {
        return digest_type;
    }

    public void setDigest_type(String digest_type) {
        this.digest_type = digest_type;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getEnc_type() {
        return enc_type;
    }

    public void setEnc_type(String enc_type) {
        this.enc_type = enc_type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
