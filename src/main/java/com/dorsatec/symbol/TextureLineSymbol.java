/*
 * Holds a line drawn with a Texture, adding it to what LineSymbol keeps; copy() copies the
 * texture.
 */
package com.dorsatec.symbol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

/**
 * 材质线条
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("TextureLineSymbol,http://www.Gs.com")
public class TextureLineSymbol extends LineSymbol {
	private static final long serialVersionUID = 1L;
	
	private Texture texture = new Texture();

	public TextureLineSymbol ()
	{
		
	}
	
	/**
	 * The texture is kept by reference, and width goes through the inherited setWidth because this
	 * class declares no width field.
	 */
	public TextureLineSymbol(Texture texture, int width) {
		this.texture = texture;
		this.setWidth(width);
	}

	/**
	 * A null texture in the source keeps the default empty Texture.
	 */
	public TextureLineSymbol(TextureLineSymbol tls) {
		super(tls);
		
		Texture tx=tls.texture;
		if(null!=tx)
		{
			this.texture=tx.copy();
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
		return new TextureLineSymbol(this);
	}
	
}
