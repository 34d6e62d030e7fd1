/*
 * Keeps loyalty offers and, through its own SmartOnlinePromotionDao, the promotions linked to
 * them. The isNew flag can be cleared for all offers, or only for offers tied to one promotion id
 * through a subquery on the promotion table. mergeAndUpdate replaces the whole offer table with a
 * fresh list. It carries the cleared flag over from stored offers with the same promotion id, so
 * offers already marked old stay old after a refresh.
 */
package com.telnono.motoristphoenix.database.dao.offer;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.telnono.motoristphoenix.model.loyalty.LoyaltyOffer;
import com.telnono.motoristphoenix.model.smartonline.SmartOnlinePromotion;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loyalty offers dao
 */
public class LoyaltyOfferDao extends MGBaseDao<LoyaltyOffer,String>{
    /**
     * Created in the constructor and used both by deleteAll and by the promotion-id subquery.
     */
    private SmartOnlinePromotionDao smartOnlinePromotionDao;

    public LoyaltyOfferDao() {
        super();
        smartOnlinePromotionDao = new SmartOnlinePromotionDao();
    }

    @Override
    public void deleteAll() throws SQLException {
        // Promotions are deleted before the offers that reference them.
        smartOnlinePromotionDao.deleteAll();
        super.deleteAll();
    }

    /**
     * Update all offerLoyalty objects as old
     * @throws SQLException
     */
    public void updateAllLoyaltyOffersAsOld() throws SQLException{
        UpdateBuilder<LoyaltyOffer, String> updateBuilder = dao.updateBuilder();
        updateBuilder.updateColumnValue("isNew", false);
        updateBuilder.update();
    }

    /**
     * Update offer as old
     */
    public void updateLoyaltyOfferAsOld(final String promotionId) throws SQLException{

        // Subquery of the promotion ids whose offer_id equals promotionId. Offers whose
        // smartOnlinePromotion column holds one of those ids are set to old; if no promotion
        // matches, zero rows are updated.
        QueryBuilder<SmartOnlinePromotion, Long> queryTags = smartOnlinePromotionDao.getDao().queryBuilder().selectColumns("id");
        queryTags.where().eq("offer_id", promotionId);

        UpdateBuilder<LoyaltyOffer, String> updateBuilder = dao.updateBuilder();
        updateBuilder.updateColumnValue("isNew", false);
        updateBuilder.where().in("smartOnlinePromotion",queryTags);
        updateBuilder.update();
    }

    /**
     * Merge and update offers. Offers that are not new, means that has been already showed to the user
     * @param loyaltyOffers
     * @return
     */
    public List<LoyaltyOffer> mergeAndUpdate(List<LoyaltyOffer> loyaltyOffers) throws SQLException {
        try {
            return dao.callBatchTasks(new Callable<List<LoyaltyOffer>>() {
                @Override
                public List<LoyaltyOffer> call() throws Exception {
                    // Read before the delete below, since the stored flags are gone afterwards.
                    // Only offers already marked old are kept for merging.
                    List<LoyaltyOffer> oldList = dao.queryBuilder().where().eq("isNew", false).query();
                    deleteCollectionCascade(dao.queryForAll(), false);
                    String s = "mergeAndUpdate2 " + dao.countOf();

                    // Suppose a stored offer with promotion id P is old, and the incoming list has
                    // P and Q, both new. P is set old again, Q stays new, and both are created and
                    // returned.
                    List<LoyaltyOffer> mergeList = mergeList(oldList, loyaltyOffers);
                    create(mergeList);

                    return mergeList;
                }

                private List<LoyaltyOffer> mergeList(List<LoyaltyOffer> oldList, List<LoyaltyOffer> newList) {
                    // The first old offer with the same promotion id wins. An offer lacking a
                    // SmartOnlinePromotion on either side is never matched and keeps its own flag.
                    for(LoyaltyOffer offerNew: newList) {
                        for(LoyaltyOffer offerOld: oldList) {
                            if(offerNew.getSmartOnlinePromotion()!=null && offerOld.getSmartOnlinePromotion()!=null) {
                                if(offerNew.getPromotionId().equals(offerOld.getPromotionId())) {
                                    mergeOffer(offerNew, offerOld);
                                    break;
                                }
                            }
                        }
                    }
                    return newList;
                }

                private void mergeOffer(LoyaltyOffer offerNew, LoyaltyOffer offerOld) {
                    offerNew.setNew(offerOld.isNew());
                }
            });
        } catch(Exception e) {
            // Any failure, including an SQLException, leaves this method as a RuntimeException.
            throw new RuntimeException(e);
        }
    }



}
