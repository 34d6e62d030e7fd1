/*
 * Keeps the local store of loyalty category products through the base DAO's ORMLite dao field. It
 * reads products by category or by wishlist flag, sets the redeem and wishlist columns by product
 * code, and replaces a category's products. Writes that touch many rows run inside
 * dao.callBatchTasks, so the delete and inserts, or the per-product updates, go through as one
 * batch. updateWishList reuses updateWishListByProductCode for each product, so both paths write
 * the same column by the same code match.
 */
package com.telnono.motoristphoenix.database.dao.loyalty;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.telnono.motoristphoenix.model.loyalty.SolCategoryProduct;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * SCM product dao
 */
public class SolCategoryProductDao extends MGBaseDao<SolCategoryProduct,String> {

    /**
     * Update a SolCategoryProduct as redeem
     * @param productCode
     */
    public void updateProductAsRedeem(final String productCode) throws SQLException{
        // Sets redeem to true on every row whose code equals productCode; an unknown code updates
        // zero rows and raises nothing.
        UpdateBuilder<SolCategoryProduct,String> updateBuilder = dao.updateBuilder();
        updateBuilder.updateColumnValue("redeem",true)
                .where().eq("code",productCode);
        updateBuilder.update();
    }

    /**
     * Select all products filtering by categoryId
     * @param categoryId
     */
    public List<SolCategoryProduct> selectByCategory(final String categoryId) throws SQLException{
        // Returns an empty list when no stored product has this categoryId.
        return dao.queryForEq("categoryId", categoryId);
    }

    /**
     * Clean and insert all products filtering by categoryId
     * @param products
     * @param categoryId
     */
    public void cleanAndInsertByCategory(final List<SolCategoryProduct> products,final String categoryId) throws SQLException{
        try{
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // The delete runs before the inserts inside the same batch, so the category's
                    // earlier rows are gone before the new list is created.
                    mgDeleteQueryEq("categoryId", categoryId);
                    for(SolCategoryProduct product:products){
                        dao.create(product);
                    }
                    return null;
                }
            });
        } catch(SQLException e){
            // callBatchTasks declares Exception, so SQL failures pass through unchanged and any
            // other failure is wrapped to fit this method's throws SQLException.
            throw e;
        } catch(Exception e){
            throw new SQLException(e);
        }
    }

    /**
     * Select all products located in wishlist
     * @return
     * @throws SQLException
     */
    public List<SolCategoryProduct> selectAllFromWishList() throws SQLException {
        return dao.queryForEq("isInWishList",true);

    }

    /**
     * Update the wishlist status of a SolCategoryProduct
     * @param productCode
     * @param status
     * @throws SQLException
     */
    public void updateWishListByProductCode(final String productCode, final boolean status) throws SQLException{
            UpdateBuilder<SolCategoryProduct,String> updateBuilder = dao.updateBuilder();
            // A status of true puts the product in the set that selectAllFromWishList reads; false
            // takes it out. Rows are matched by code only.
            updateBuilder.updateColumnValue("isInWishList",status)
                    .where().eq("code",productCode);
            updateBuilder.update();
    }

    public void updateWishList(final List<SolCategoryProduct> categoryList, final boolean status) {
        // A null list writes nothing.
        if (categoryList!=null) {
            try {
                dao.callBatchTasks(new Callable<Void>() {

                    @Override
                    public Void call() throws Exception {
                        for (final SolCategoryProduct product : categoryList) {
                            // Each product is matched by getCode(), so a product not yet stored is
                            // not inserted; the update simply touches zero rows.
                            updateWishListByProductCode(product.getCode(),status);
                        }
                        return null;
                    }
                });
            } catch (Exception e) {

            }
        }
    }
}
