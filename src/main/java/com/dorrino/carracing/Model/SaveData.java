package com.dorrino.carracing.Model;

/**
 * The high-score table: names and scores side by side, best first, at most MAX entries.
 */
public class SaveData {
    private static final int MAX = 5;
    private String[] playerName = new String[0];
    private int[] playerScore = new int[0];

    /**
     * Puts the entry in at its rank, after any equal score, and drops what falls below the
     * table.
     */
    public void add(String name, int score) {
        int rank = 0;
        while (rank < playerScore.length && playerScore[rank] >= score) rank++;
        if (rank >= MAX) return;
        int size = Math.min(playerScore.length + 1, MAX);
        String[] names = new String[size];
        int[] scores = new int[size];
        for (int i = 0, from = 0; i < size; i++) {
            if (i == rank) {
                names[i] = name;
                scores[i] = score;
            } else {
                names[i] = playerName[from];
                scores[i] = playerScore[from++];
            }
        }
        playerName = names;
        playerScore = scores;
    }

    public String[] getPlayerName() {
        return playerName;
    }

    public int[] getPlayerScore() {
        return playerScore;
    }
}
