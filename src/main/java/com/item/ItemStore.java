package com.item;

public class ItemStore {

    private String StoreId;
    private String StoreName;
    private String StoreImage;
    private String StoreType;
    private String StoreUrl;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        this.StoreId = storeId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        this.StoreName = storeName;
    }

    public String getStoreImage() {
        return StoreImage;
    }

    public void setStoreImage(String storeImage) {
        this.StoreImage = storeImage;
    }

    public String getStoreType() {
        return StoreType;
    }

    public void setStoreType(String storeType) {
        this.StoreType = storeType;
    }

    public String getStoreUrl() {
        return StoreUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.StoreUrl = storeUrl;
    }
}
