package promocards

/**
 * Listener a promo card container keeps for the card it shows.
 */
interface PromoCardListener
