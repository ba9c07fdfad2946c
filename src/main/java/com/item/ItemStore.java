/*
 * Carries one store as five mutable strings with plain getters and setters and no validation, so
 * each field stays null until it is set. StoreListAdapter shows the name and image, and AppStart
 * prints the id, type and image.
 */
package com.item;

public class ItemStore {

    private String storeId;
    private String storeName;
    private String storeImage;
    private String storeType;
    private String storeUrl;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }
}
