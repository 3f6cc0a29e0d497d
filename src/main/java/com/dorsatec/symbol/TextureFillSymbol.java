/*
 * Holds a fill made from one Texture; copy() goes through the copy constructor, which copies the
 * texture so the new symbol owns its own.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 材质填充
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("TextureFillSymbol,http://www.Gs.com")
public class TextureFillSymbol extends FillSymbol {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts as an empty Texture, which a copy keeps when the source texture is null.
	 */
	private Texture texture = new Texture();

	public TextureFillSymbol ()
	{
		
	}
	
	public TextureFillSymbol(TextureFillSymbol textureFillSymbol) {
		super(textureFillSymbol);
		
		Texture texture=textureFillSymbol.texture;
		if(null!=texture)
		{
			this.texture=texture.copy();
		}
	}


	public Texture getTexture() {
		return texture;
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
	}

	public Symbol copy()
	{
		return new TextureFillSymbol(this);
	}
}
