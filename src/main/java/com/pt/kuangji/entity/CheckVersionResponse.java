/*
 * Plain holder for six version-check values, each with a getter that returns the field unchanged
 * and a setter that overwrites it, with no checks or derived values.
 */
package com.pt.kuangji.entity;

public class CheckVersionResponse {

    private String newversion;
    private String downloadurl;
    private String content;
    private String updatetime;
    private String packagesize;
    /**
     * The only numeric field reads 0 until set, while each String field reads null until its
     * setter runs, so callers should test text values for null before use.
     */
    private int enforce;

    public String getContent() {
        return content;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public int getEnforce() {
        return enforce;
    }

    public String getNewversion() {
        return newversion;
    }

    public String getPackagesize() {
        return packagesize;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public void setEnforce(int enforce) {
        this.enforce = enforce;
    }

    public void setNewversion(String newversion) {
        this.newversion = newversion;
    }

    public void setPackagesize(String packagesize) {
        this.packagesize = packagesize;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

}
