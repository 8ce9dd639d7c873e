package briteria;

import java.sql.ResultSet;
import java.util.HashMap;

import net.risingworld.api.Plugin;
import net.risingworld.api.Server;
import net.risingworld.api.Timer;
import net.risingworld.api.database.Database;
import net.risingworld.api.events.EventMethod;
import net.risingworld.api.events.Listener;
import net.risingworld.api.events.player.PlayerCommandEvent;
import net.risingworld.api.events.player.PlayerConnectEvent;
import net.risingworld.api.events.player.PlayerCraftItemEvent;
import net.risingworld.api.events.player.PlayerDisconnectEvent;
import net.risingworld.api.events.player.PlayerGameObjectHitEvent;
import net.risingworld.api.events.player.PlayerHitItemEvent;
import net.risingworld.api.events.player.PlayerKeyEvent;
import net.risingworld.api.events.player.PlayerPickupItemEvent;
import net.risingworld.api.events.player.PlayerSpawnEvent;
import net.risingworld.api.events.player.world.PlayerHitObjectEvent;
import net.risingworld.api.events.player.world.PlayerHitTerrainEvent;
import net.risingworld.api.events.player.world.PlayerHitVegetationEvent;
import net.risingworld.api.events.player.world.PlayerRemoveVegetationEvent;
import net.risingworld.api.objects.Player;
import net.risingworld.api.utils.Key;

import briteria.gui.SkillUI;
import briteria.skills.Logging;
import briteria.skills.Mining;

/**
 * Plugin entry point, and also the task run by the save timer. While a player is online,
 * experience lives in player attributes named after the SkillEnum constants. Between sessions it
 * lives in SkillTable rows.
 */
public class SkillManager extends Plugin implements Listener, Runnable {
	
	// the various types of skill we have
	
	public enum SkillEnum{
		 /**
		  * Constant names are both the player attribute keys and the stored skillid values, so
		  * renaming a constant orphans its saved experience.
		  */
		 RISING_SKILLS_LOGGING
		,RISING_SKILLS_CARPENTRY
		,RISING_SKILLS_HERBALIST
		,RISING_SKILLS_MINING
		,RISING_SKILLS_SMELTING
		,RISING_SKILLS_SMITHING
	}
	
	// timer stuff
	
	private Timer				saveTimer;
	/**
	 * Set once in onEnable and passed to each skill object when it is built.
	 */
	private boolean				immediateSave;
	@Override
	public void run() {
		// In multiplayer the timer calls this, saving every online player.
		persistSkillData();
	} // saving timer
		
		
	private String					PluginVersion = "0.0.1";
	
	// database stuff
	
	private Database				skilldatabase;
	
	// ui stuff
	
	private String					SkillUI_Attr_Key = "RISING_SKILLS_UI";
	
	// skill stuff
	
	private HashMap<String, Object>	skills;
	
	/**
	 * Writes one row per SkillEnum constant for this player. Each attribute must already hold an
	 * Integer, which the connect handler sets; without it the unboxing cast fails.
	 */
	public void persistPlayerData (Player player){
		String playerid = player.getUID();
		for (SkillEnum skill : SkillEnum.values()) {
			String	skillid = skill.name();
			int	experience = (int) player.getAttribute(skillid);

			// update the exsisting record if there is one
			boolean done = false;
			
			// The insert below runs when this update changed no row.
			try{
				String query = "UPDATE `SkillTable` " +
						"SET `experience`=" + experience + " " +
						"WHERE `playeruid`='" + playerid + "' " +
						"AND `skillid`='" + skillid + "';";
				done = skilldatabase.executeUpdate(query) > 0;
			}catch (Exception e){
				e.printStackTrace();
			}
			
			// if the update does not work insert the current data
			if (!done) {
				try{
					String query = "INSERT INTO `SkillTable` (`playeruid`, `skillid`, `experience`) " +
							"VALUES ('"+ playerid + "', '"+ skillid +"', "+ experience + ");";
					skilldatabase.execute(query);
					done = true;
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	}
	private void	persistSkillData() {
		// save all the players current data progress
		for (Player player : Server.getAllPlayers()){
			persistPlayerData(player);
		}
	}
	/**
	 * The composite primary key allows at most one row per player and skill.
	 */
	private void initializeDatabase() {
		// open a connection to the database
		skilldatabase = getSQLiteConnection(this.getPath()+"/skills.db");

		// if this has not been initialized before make sure the database is setup
		String query = "CREATE TABLE IF NOT EXISTS `SkillTable` (`playeruid` VARCHAR(255) NOT NULL, `skillid` VARCHAR(255) NOT NULL, `experience` BIGINT, PRIMARY KEY(playeruid, skillid));";
		// IF NOT EXISTS keeps the stored experience on later starts.
		skilldatabase.execute(query);
	}
	@Override
	public void onEnable() {
		
		// setup the connection to the database
		initializeDatabase();
			
		// do we want to save immediately or save at regular intervals
		if (Server.getType() == Server.Type.Singleplayer){
			// for single player immediatly update the database with changes
			immediateSave = true;
		}else{
			// for muliplayer update the database on a periodic timer
			saveTimer = new Timer(60, 60, -1, this);
			// The timer calls run(); in single player no timer is created and the field stays
			// null.
			saveTimer.start();	
			immediateSave = false;
		}
		
		// say we want to listen for events
		registerEventListener(this);
		
		// initialize all the plugin defined skills
		skills = new HashMap<String, Object>();
		// Skills are built only after immediateSave is decided, since they take it in their
		// constructor. Only logging and mining have skill objects; the other constants still get
		// attributes, rows and UI lines.
		Logging logging_skill = new Logging(this, immediateSave);
		skills.put(SkillEnum.RISING_SKILLS_LOGGING.name(), logging_skill);
		registerEventListener(logging_skill);
		Mining mining_skill = new Mining(this, immediateSave);
		skills.put(SkillEnum.RISING_SKILLS_MINING.name(), mining_skill);
		registerEventListener(mining_skill);
		
		System.out.println(this.getName() + " version "+ PluginVersion + " has been initialized");
	}

	@Override
	public void onDisable() {
		// Saving has to come before close, because it uses the open connection.
		if (skilldatabase != null) {
			persistSkillData();
			skilldatabase.close();
		}else{
			System.out.println("Rising Skills Plugin strange we didn't have a valid skill database");
		}
		System.out.println("Rising Skills Plugin disabled");
	}
	/**
	 * Returns 0 both when no row exists and when the query throws, so callers cannot tell the two
	 * apart. The BIGINT column is read back as an int.
	 */
	private int	getDBAttributeData(String playerid, SkillEnum skill) {
		try{
			try (ResultSet result = skilldatabase.executeQuery("SELECT * FROM `SkillTable` WHERE `playeruid` = '" + playerid + "' AND `skillid` = '" + skill.name() + "';")) {
		        if (result.next()) {
		        	return result.getInt("experience");
		        }
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// we didn't get an answer return a default
		return 0;
	}
	/**
	 * When initialize is true, every skill is set to 0 and the database is not read. Otherwise
	 * each skill is loaded, falling back to 0.
	 */
	private void	initializePlayerSkillAttributes(Player player, boolean initialize) {
		String playerid = player.getUID();
		
		// set that players skill data
		for (SkillEnum skill : SkillEnum.values()) {
			if (initialize) {
				player.setAttribute(skill.name(), 0);
			}else{
				try{
					int experience = getDBAttributeData(playerid, skill);
					player.setAttribute(skill.name(), experience);
					System.out.println(getName()+":  skill "+skill.name()+": "+experience);
				}catch (Exception e){
					// if we failed to get the attribute data its probably a new player
					player.setAttribute(skill.name(), 0);
				}
			}
		}
	}
	@EventMethod
	public void onPlayerCommand(PlayerCommandEvent event)
	{
		String command = event.getCommand();
		System.out.println(getName()+":  onPlayerCommand command: "+command);
		
		// Resets only the in-memory attributes. Stored rows keep their old values until the next
		// save overwrites them.
		if ("/resetskills".equals(command)){
			Player player = event.getPlayer();
			initializePlayerSkillAttributes(player,true);
		}
	}
	@EventMethod
	public void onPlayerConnectEvent(PlayerConnectEvent event)
	{
		Player player = event.getPlayer();
		
		if (event.isNewPlayer()) {
			// a new player restart skills
			initializePlayerSkillAttributes(player,true);
		}else{
			// not a new player restore any attributes
			initializePlayerSkillAttributes(player,false);
		}
		
		// subscribe to keyboard events for this player
		player.registerKeys(Key.J, Key.Escape);
		player.setListenForKeyInput(true);
		
		SkillUI skillui = new SkillUI(player);
		// onKeyInput reads the panel back from this attribute, so it has to be set before any key
		// event from this player.
		player.setAttribute(SkillUI_Attr_Key, skillui);
	}
	
	@EventMethod
	public void onKeyInput(PlayerKeyEvent e) {
		System.out.println(this.getName()+":  onKeyInput");
		
		// only work with regards to a key pressed
		if (e.isPressed()) {
			if (e.getKey() == Key.J) {
				Player player = e.getPlayer();
				SkillUI skillui = (SkillUI) player.getAttribute(SkillUI_Attr_Key);
				skillui.toggle();
			}
			else if (e.getKey() == Key.Escape) {
				Player player = e.getPlayer();
				SkillUI skillui = (SkillUI) player.getAttribute(SkillUI_Attr_Key);
				skillui.hide();
			}

		}
	}

	/**
	 * Saves the leaving player at once, since the periodic save only covers players still online.
	 */
	@EventMethod
	public void onPlayerDisconnectEvent(PlayerDisconnectEvent event) {
		// persist the data when the player left
		persistPlayerData (event.getPlayer());
	}

	@EventMethod
	public void onPlayerSpawn(PlayerSpawnEvent event) {
	}

	@EventMethod
	public void onPlayerGameObjectHitEvent(PlayerGameObjectHitEvent event) {
			System.out.println(this.getName()+":  onPlayerGameObjectHitEvent id: "+event.getGameObject().getID()+" (main)");
	}
	
	@EventMethod
	public void onPlayerHitItemEvent(PlayerHitItemEvent event) {
			System.out.println(this.getName()+":  onPlayerHitItemEvent id:"+event.getItem().getGlobalID()+" (main)");
	}
	
	@EventMethod
	public void onPlayerHitObjectEvent(PlayerHitObjectEvent event) {
			System.out.println(this.getName()+":  onPlayerHitObjectEvent id:"+event.getGlobalID()+" (main)");
	}

	@EventMethod
	public void onPlayerHitTerrainEvent(PlayerHitTerrainEvent event) {
			System.out.println(this.getName()+":  onPlayerHitTerrainEven (main)");
	}

	@EventMethod
	public void onPlayerPickupItemEvent(PlayerPickupItemEvent event) {
			System.out.println(this.getName()+":  onPlayerPickupItemEvent (main)");
	}

	@EventMethod
	public void onPlayerCraftItemEvent(PlayerCraftItemEvent event) {
			System.out.println(this.getName()+":  onPlayerCraftItemEvent (main)");
	}

	@EventMethod
	public void onVegetationHit(PlayerHitVegetationEvent event){
			System.out.println(this.getName()+":  onVegetationHit id: "+event.getGlobalID()+" (main)");
	}

	@EventMethod
	public void onRemoveVegetation(PlayerRemoveVegetationEvent event){
			System.out.println(this.getName()+":  onPlayerRemoveVegetationEvent id:"+event.getGlobalID()+" (main)");
	}
}
