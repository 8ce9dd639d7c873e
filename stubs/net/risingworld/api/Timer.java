/* Stand-in for the game server's plugin API: runs the task on a daemon thread, -1 repetitions meaning forever. */
package net.risingworld.api;

public class Timer {
	private final Thread thread;
	public Timer(float interval, float initialDelay, int repetitions, Runnable task) {
		thread = new Thread(() -> {
			try {
				Thread.sleep((long) (initialDelay * 1000));
				for (int i = 0; repetitions < 0 || i < repetitions; i++) {
					synchronized (Server.class) { task.run(); } // one at a time, as on the game's thread
					Thread.sleep((long) (interval * 1000));
				}
			} catch (InterruptedException e) {}
		});
		thread.setDaemon(true);
	}
	public void start() { thread.start(); }
}
