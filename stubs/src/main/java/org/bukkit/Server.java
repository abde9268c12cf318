// Stand-in for the Bukkit API and server: only what BasicCommands calls, plus the host. Not Bukkit.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The host: loads plug-ins from plugins/ below the folder it runs in, then reads lines from standard
 * input: "NAME /command args" (the player NAME, joining if new), "/command args" (the console) or
 * "op NAME".
 */
public class Server {
    /** Every line printed: "[NAME] text" or "[console] text" for a message, "* NAME change" for a player. */
    public final List<String> log = new ArrayList<String>();
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public Server(File folder) {
        this.folder = folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void print(String line) {
        log.add(line);
        System.out.println(line);
    }

    /** Enables the plug-in whose plugin.yml the loader holds, with plugins/<name>/ as its data folder. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        Map<String, Command> own = new HashMap<String, Command>();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            Command command = new Command((String) entry.getValue().get("usage"));
            own.put(entry.getKey(), command);
            commands.put(entry.getKey(), command);
            if (entry.getValue().get("aliases") != null) {
                for (String alias : (List<String>) entry.getValue().get("aliases")) {
                    commands.put(alias, command);
                }
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")), loader, own);
        plugin.onEnable();
        plugins.add(plugin);
        return plugin;
    }

    /** The player of that name, who joins first if new. */
    public Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            player = new Player(this, name);
            players.put(name, player);
            // A join event fires only the first time a name is seen, and no player ever leaves. On
            // a Bukkit server, PlayerJoinEvent fires on every login. Here the listeners therefore
            // mark haste and night vision off only once per name in a run.
            pluginManager.callEvent(new PlayerJoinEvent(player));
        }
        return player;
    }

    public void run(String line) {
        String[] words = line.trim().split(" +", 2);
        if (words[0].startsWith("/")) {
            dispatch(console, line.trim());
        } else if (words[0].equals("op")) {
            player(words[1]).setOp(true);
        } else {
            dispatch(player(words[0]), words[1]);
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" +");
        // Only the typed word is lower-cased, and the map keys stay exactly as plugin.yml spells
        // them. A command declared with capitals never matches here, unlike Bukkit, which
        // lower-cases labels when it registers them.
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        for (File jar : new File("plugins").listFiles()) {
            if (jar.getName().endsWith(".jar")) {
                server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                server.run(line);
            }
        }
        server.stop();
    }
}
