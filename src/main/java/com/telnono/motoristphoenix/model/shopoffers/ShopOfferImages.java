/*
 * Groups two Image records, one for a list and one for a detail view, into a single ORMLite row
 * that refers to each by foreign key.
 */
package com.telnono.motoristphoenix.model.shopoffers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.telnono.motoristphoenix.model.common.Image;

import java.io.Serializable;

@SuppressWarnings({"PMD"})
@DatabaseTable
public class ShopOfferImages implements Serializable {

		private static final long serialVersionUID = 5576077537597849250L;

		@DatabaseField(generatedId = true)
		private Long id;

		// foreignAutoCreate inserts an Image that has no id yet when this row is created, and
		// foreignAutoRefresh loads the full Image when this row is read, not just its id.
		@DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
		private Image listImage;

		@DatabaseField(foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
		private Image detailImage;

		public Long getId() {
				return id;
		}

		public void setId(Long id) {
				this.id = id;
		}

		public Image getListImage() {
				return listImage;
		}

		public void setListImage(Image listImage) {
				this.listImage = listImage;
		}

		public Image getDetailImage() {
				return detailImage;
		}

		public void setDetailImage(Image detailImage) {
				this.detailImage = detailImage;
		}
}
