/*
 * Marker symbol with no state of its own. It mainly serves as the shared Jackson type for the five
 * listed marker kinds. Copying delegates entirely to Symbol's copy constructor, so copy() returns
 * a plain MarkerSymbol.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonSubTypes({
        @JsonSubTypes.Type(PictureMarkerSymbol.class),
        @JsonSubTypes.Type(RegularShapeMarkerSymbol.class),
        @JsonSubTypes.Type(SimpleMarkerSymbol.class),
        @JsonSubTypes.Type(TextSymbol.class),
        @JsonSubTypes.Type(VectorMarkerSymbol.class)
})
@JsonTypeName("MarkerSymbol,http://www.Gs.com")
public class MarkerSymbol extends Symbol {
    private static final long serialVersionUID = 1L;

    // Holds no fields, so everything copied comes from Symbol.
    public MarkerSymbol(MarkerSymbol markerSymbol) {
        super(markerSymbol);
    }

    public MarkerSymbol() {
    }

    public Symbol copy() {
        return new MarkerSymbol(this);
    }
}
