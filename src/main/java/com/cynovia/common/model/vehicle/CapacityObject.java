/*
 * Holds a capacity entry of a given type together with its options, parsed from JSON by Gson and
 * stored by ORMLite under a generated id.
 */
package com.cynovia.common.model.vehicle;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable
public class CapacityObject implements Serializable {

	private static final long serialVersionUID = 5188526406068506802L;

	@DatabaseField(generatedId = true)
    private Integer id;
	
	@SerializedName("type")
    @DatabaseField
    private String type;
	
	  /**
	   * Options from the JSON "option" key, loaded eagerly with this row; the only getter copies
	   * them, so callers never receive this collection itself.
	   */
	  @SerializedName("option")
	    @ForeignCollectionField(eager = true)
	    private Collection<CapacityOptions> option;

	

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	   /**
     * @return a copy of the options, empty if there are none
     */
    public ArrayList<CapacityOptions> getOption() {

        if (this.option != null) {
            return new ArrayList<CapacityOptions>(this.option);
        } else
            return new ArrayList<CapacityOptions>();
    }

}
