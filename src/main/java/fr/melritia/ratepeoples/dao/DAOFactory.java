/*
 * Lazily wired singleton that holds the plugin's single RatesDAO. init() must run after the
 * "config" configuration is loaded; until then getRates() returns null.
 */
package fr.melritia.ratepeoples.dao;

import fr.melritia.ratepeoples.RatePeoples;

public class DAOFactory {

    private DAOFactory() {};
    private static DAOFactory instance = new DAOFactory();
    private RatesDAO rates;

    public static DAOFactory getInstance() {
        return instance;
    }

    /**
     * Reads the four mysql.* keys from the "config" file and builds the DAO for the "rates" table.
     * connection() comes before onConnect() because onConnect issues statements.
     */
    public void init() {
        RatePeoples rate = RatePeoples.getInstance();
        rates = new RatesDAO(rate.getSystem().getConfigSystem().get("config").getConfig().getString("mysql.database"), rate.getSystem().getConfigSystem().get("config").getConfig().getString("mysql.host"),
                rate.getSystem().getConfigSystem().get("config").getConfig().getString("mysql.user"), rate.getSystem().getConfigSystem().get("config").getConfig().getString("mysql.password"),
                "rates", RatesDAO.query);
        rates.connection();
        rates.onConnect();
    }

    public RatesDAO getRates() {
        return rates;
    }
}
