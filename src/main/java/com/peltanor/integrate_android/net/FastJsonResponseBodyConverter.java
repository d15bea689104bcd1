/*
 * Turns a Retrofit response body into T by first reading it as a BaseEntity envelope and then
 * branching on its code. Code 0 unwraps the data string into the requested type, codes from 1 to
 * 1999 other than 1001 return the envelope itself to the caller, and every other code becomes an
 * IOException that the subscriber's onError receives. The body is closed in finally on every path.
 */
package com.peltanor.integrate_android.net;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Type type ;
    private java.nio.charset.Charset charset ;

    public FastJsonResponseBodyConverter(Type type, Charset charset) {

        this.type=type ;
        this.charset=charset ;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        BaseEntity entity = null ;
        try {
            Logger.d("convert:"+value.toString());
            entity = JSON.parseObject(value.string(), BaseEntity.class) ;
            Logger.d("convert:"+entity.toString());
            if (entity.getCode() == 0) {
                if (entity.getData() == null) {
                    return null;
                } else if (type == BaseEntity.class || !"".equals(entity.getData())) {
                    if (JSON.parseObject(entity.getData(), type) == null) {
                        return (T) entity;
                    } else {
                        return JSON.parseObject(entity.getData(), type);
                    }
                } else {
                    return null;
                }
            } else if (entity.getCode() == 1001) {
                throw new IOException(entity.getMsg());
            } else if (entity.getCode() >= 1 && entity.getCode() < 2000) {
                return (T) entity;//返回调用者处理
            } else if (entity.getCode() >= 2000 && entity.getCode() <= 9999)//直接抛出异常
                throw new IOException(entity.getMsg());
            else throw new IOException ("系统异常");
        } finally {
            value.close();
        }
    }
}
