/*
 * Runs the compiled plug-in inside the stub Server. Each test writes a config starting with delay:
 * 1, loads the classes, then dispatches console lines and ticks the scheduler, checking everything
 * printed to standard output. Lines prefixed [A] or [B] are what those players were sent.
 */
package net.ixtavik.crenkhbroadcast;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Test;

public class ixtavikBroadcastTest {
	private final File config = new File("target/CrenkhBroadcast/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/**
	 * Deleting the config first means a null yaml leaves no file, so the jar's own config.yml is
	 * copied in; the enable test expects that file to hold 3 messages.
	 */
	private String start(String yaml) throws Exception{
		config.delete();
		if(yaml != null){
			config.getParentFile().mkdirs();
			Files.writeString(config.toPath(), "delay: 1\n"+yaml);
		}
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		server.load("target/classes", "target");
		return run(0);
	}

	private String run(int ticks, String... lines) throws Exception{
		for(String line:lines){
			server.dispatch(line);
		}
		for(int i = 0;i<ticks;i++){
			server.getScheduler().tick();
		}
		String text = out.toString("UTF-8").replace('\u00A7', '&');
		// Clearing the buffer makes each call return only what was printed since the previous
		// call.
		out.reset();
		return text;
	}

	@Test
	public void enable() throws Exception{
		assertTrue(start(null).contains("Loaded 3 messages!"));
		// Expects only message1 and message2 to be counted, not message4 after the gap.
		assertTrue(start("message1: a\nmessage2: b\nmessage4: d").endsWith("Loaded 2 messages!\n"));
		start("");
		assertEquals("", run(40, "join A", "cbroad start"));
	}

	@Test
	public void timedBroadcast() throws Exception{
		start("message1: '&a%player%'\nmessage2: b");
		// With delay 1, a single tick sends the first message. The console copy keeps %player%,
		// and each player's copy has that player's name.
		assertEquals("&a%player%\n[A] &aA\n[B] &aB\n", run(1, "join A", "join B"));
		assertEquals("b\n[A] b\n[B] b\n", run(20));
		assertEquals("", run(20, "quit A", "quit B"));
		assertEquals("&a%player%\n[A] &aA\n", run(20, "join A"));
	}

	@Test
	public void cbroad() throws Exception{
		start("message1: a");
		assertEquals("", run(40, "join A", "cbroad stop"));
		assertEquals("a\n[A] a\n", run(1, "cbroad start", "cbroad start"));
		assertEquals("&b[cBroad]&f /cbroad &7stop/start\n", run(0, "cbroad"));
	}

	@Test
	public void broadcast() throws Exception{
		start("");
		assertEquals("Hi &cA %player% 1\n[A] Hi &cA A 1\n", run(0, "join A", "broadcast Hi &cA %player% %playercount%"));
		assertEquals("&b[cBroad]&f No message to broadcast!\n", run(0, "broadcast"));
	}

	@Test
	public void disable() throws Exception{
		start("message1: a");
		assertEquals("", run(40, "stop", "join A"));
	}
}
