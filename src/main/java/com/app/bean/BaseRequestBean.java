/*
 * Signs outgoing request beans. setSign reads the subclass fields by reflection, joins them in
 * name order with the current time in seconds, and stores the MD5 hex digest in sign. Gson then
 * serialises sign alongside the other fields.
 */
package com.app.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数的公共部分：setSign() 写入 time(秒) 和 sign
 */
public abstract class BaseRequestBean {
    private long time;
    private String sign;

    /**
     * sign = MD5(按名称排序的非空字段 name=value&... 再接 time=秒数)，字段取自本类到子类
     */
    public void setSign() {
        time = System.currentTimeMillis() / 1000;
        TreeMap<String, Object> map = new TreeMap<>();
        // Stops before BaseRequestBean, so time and sign never enter the signed string;
        // superclasses are visited last, so a redeclared name keeps the superclass value.
        for (Class<?> c = getClass(); c != BaseRequestBean.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                try {
                    f.setAccessible(true);
                    Object v = f.get(this);
                    // Only nulls are skipped, so an unset int is signed as 0; type goit and userid
                    // u1 at time 100 give type=goit&userid=u1&time=100.
                    if (v != null) map.put(f.getName(), v);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("time=").append(time);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                // The 16 digest bytes become 32 lowercase hex characters.
                hex.append(String.format("%02x", b));
            }
            sign = hex.toString();
        } catch (Exception ignored) {
        }
    }
}
