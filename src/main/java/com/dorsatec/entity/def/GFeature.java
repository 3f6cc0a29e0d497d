/*
 * Entity whose identity value is a Geometry, kept in the first field whose type code
 * GEntityPropertyTypes.isGeometryType accepts. Building one from fields also calls a web view
 * handler, passing the entity id and a string form of the entity.
 */
package com.dorsatec.entity.def;

import com.dorsatec.entity.core.Fields;
import com.dorsatec.entity.core.GEntityPropertyTypes;
import com.dorsatec.geom.Geometry;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import wendu.dsbridge.OnReturnValue;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property="$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("GFeature,http://www.Gs.com")
public class GFeature extends GEntity {

    private static final long serialVersionUID = -6146862788730378246L;

    /**
     * Jackson builds objects through this constructor, so features read from JSON make no handler
     * call.
     */
    public GFeature(){

    }
    public GFeature(Fields fields) {
        super(fields);
        String handlerName = getConstructorHandlerName();
        // The reply callback is empty, so any value the handler returns is dropped.
        dWebView.callHandler(handlerName, new Object[]{getId(),stringfy(this)},new OnReturnValue<Object>(){

            @Override
            public void onValue(Object retValue) {

            }
        });
    }

    @JsonIgnore
    public Geometry getGeometry(){
       // Returns null when no field has a geometry type.
       return (Geometry)getIdentity(Geometry.class);
    }

    public void setGeometry(Geometry geom){
        // Does nothing when no field has a geometry type.
        setIdentity(geom);
    }

    @Override
    @JsonIgnore
    protected int getIdentityIndex() {
        return  indexOf(dataType -> GEntityPropertyTypes.isGeometryType(dataType));
    }
}
