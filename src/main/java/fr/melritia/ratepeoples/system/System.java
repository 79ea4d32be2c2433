/*
 * Holds the plugin's config files by name, the template and message helpers, and the choice of
 * rate storage. initializeSystems must run once after construction: it fills the config map, then
 * picks the rates config file or MySQL from the storage setting, and the rate methods send each
 * read and write to that store.
 */
package fr.melritia.ratepeoples.system;

import fr.melritia.ratepeoples.RatePeoples;
import fr.melritia.ratepeoples.dao.DAOFactory;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

public class System {

	private RatePeoples ratePeoples;
	private TemplateSystem templateSystem;
	private MessageSystem messageSystem;
	private HashMap<String, ConfigSystem> configSystem;
	private boolean isFileStorage;

	public System() {
		ratePeoples = RatePeoples.getInstance();

		configSystem = new HashMap<String, ConfigSystem>();
		isFileStorage = true;
	}

	public void initializeSystems() {
		// The template helper must exist first, because initializeConfig calls its init for each
		// file.
		templateSystem = new TemplateSystem();
		initializeConfig();
		messageSystem = new MessageSystem();
	}

	private void initializeConfig() {
		for (String config : Arrays.asList("config", "messages", "logs")) {
			// The entry goes into the map before init, because init fetches it back through the
			// plugin's System.
			configSystem.put(config, new ConfigSystem(config));

			templateSystem.init(config);

			configSystem.get(config).reloadConfig();
		}
		
		// Any storage value other than file, in any letter case, switches to MySQL through
		// DAOFactory.
		if (configSystem.get("config").getConfig().getString("storage").equalsIgnoreCase("file")) {
			configSystem.put("rates", new ConfigSystem("rates"));

			templateSystem.init("rates");

			configSystem.get("rates").reloadConfig();
		} else {
			isFileStorage = false;
			DAOFactory.getInstance().init();
		}
	}

	public TemplateSystem getTemplateSystem() {
		return templateSystem;
	}

	public HashMap<String, ConfigSystem> getConfigSystem() {
		return configSystem;
	}

	public MessageSystem getMessageSystem() {
		return messageSystem;
	}

	public RatePeoples getPlugin() {
		return ratePeoples;
	}

	/**
	 * Example: object 3, player Steve, key Steve.bad and sql bad either set Steve.bad in the file
	 * and save it, or insert a Steve row if needed and set its bad column.
	 */
	public void setRateStorage(Object object, String player, String key, String sql) {
		if (isFileStorage) {
			getConfigSystem().get("rates").set(key, object);
			getConfigSystem().get("rates").saveConfig();
		} else {
			if(DAOFactory.getInstance().getRates().get(DAOFactory.getInstance().getRates().getId(player)) == null) {
				DAOFactory.getInstance().getRates().post(new String[]{"pseudo"}, new Object[]{player});
			}
			DAOFactory.getInstance().getRates().put(DAOFactory.getInstance().getRates().getId(player), sql, object);
		}
	}

	/**
	 * With MySQL, reading also creates the player's row when it is missing.
	 */
	public Object getRateStorage(String player, String key, String sql) {
		if (isFileStorage) {
			return getConfigSystem().get("rates").get(key);
		} else {
			try {
				if(DAOFactory.getInstance().getRates().get(DAOFactory.getInstance().getRates().getId(player)) == null) {
					DAOFactory.getInstance().getRates().post(new String[]{"pseudo"}, new Object[]{player});
				}
				return DAOFactory.getInstance().getRates().get(DAOFactory.getInstance().getRates().getId(player)).getObject(sql);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	// Every key of rates.yml, or with MySQL storage the name of each player in the rates table
	public Collection<String> getRateKeys() {
		if (isFileStorage) {
			return getConfigSystem().get("rates").getConfig().getKeys(true);
		}
		return DAOFactory.getInstance().getRates().getPseudos();
	}

}
