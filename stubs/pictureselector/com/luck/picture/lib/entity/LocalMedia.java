// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia), which is not served
// here.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * One chosen picture: its file path, the path of its compressed and cropped copies, and its type.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    /**
     * Only written here: there is no getCutPath, unlike the library's LocalMedia, which hands back
     * the cropped copy's path.
     */
    private String cutPath;
    private String pictureType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
