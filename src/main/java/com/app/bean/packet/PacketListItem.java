/*
 * Mutable item for PacketsListAdapter, which shows the price when get is true and 开 otherwise.
 */
package com.app.bean.packet;

public class PacketListItem {
    private String price;
    private boolean get;

    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public boolean isGet() { return get; }
    public void setGet(boolean get) { this.get = get; }
}
