/*
 * Spatial relations carried in JSON as integer codes: getCode gives the value that is written, and
 * getItem maps a code back to its constant.
 */
package com.dorsatec.entity.filter;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum SpatialRelationEnum {
    /**
     * 未定义
     */
    Undefined(0),
    Crosses(1),
    Disjoint(2),
    Equals(3),
    Intersects(4),
    Overlaps(5),
    Touches(6),
    Within(7),
    Relate(8),
    Contains(9);

    SpatialRelationEnum(int code){
        this.code=code;
    }
    private int code;

    @JsonCreator
    public static SpatialRelationEnum getItem(int code){
         for(SpatialRelationEnum type:SpatialRelationEnum.values()){
              if(type.getCode()== code){
                  return type;
              }
         }
         return null;
    }
    @JsonValue
    public int getCode(){
        return code;
    }
}
