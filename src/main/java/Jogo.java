/**
 * Holds the 3×3 tic-tac-toe board and its result, and chooses the computer's O moves. jogar writes
 * a mark, then uses venceu and contaJogadas to set vencedor to the mover on a win, or to EMPATE
 * once all nine cells are filled. jogarO first tries a fixed reply for the position after three
 * moves; otherwise it scores each empty cell by trying an O and then an X there, and plays the
 * best score. The GUI reads the state through getJogadas and getVencedor.
 */
class Jogo
{
    //   a b c
    // a * * *
    // b * * *
    // c * * *

    public static final char V = ' ';  // vazio
    public static final char X = 'X';  // jogada X
    public static final char O = 'O';  // jogada O
    public static final char EMPATE = 'E';

    /**
     * Indexed jogadas[i][j]; JogoGUI passes the column computed from the click's x as i and the
     * row from its y as j.
     */
    private char[][] jogadas = { { V, V, V }, { V, V, V }, { V, V, V } };
    private char vencedor = V;

    public void reiniciar()
    {
        for ( int i = 0; i <= 2; i++ )
            for ( int j = 0; j <= 2; j++ )
                jogadas[i][j] = V;
        vencedor = V;
    }

    /**
     * Needs at least one empty cell, because posI and posJ start at -1 and are set only when a
     * cell is chosen; JogoGUI calls it only after an X move that did not end the game.
     */
    public void jogarO()
    {
        int posI     = -1;
        int posJ     = -1;
        boolean achou = false;
        // clone copies only the outer array, so aux shares its rows with jogadas and every trial
        // mark written below lands on the real board until it is set back to V.
        char[][] aux = jogadas.clone();
        int[][] pontos = new int[3][3];
        // regra de abertura: se tres jogadas ja foram feitas seguir
        // esta regra
        if ( contaJogadas( aux ) == 3 )
        {
            // Each branch matches a pair of X marks and names one corner for O; for example, X at
            // [0][1] and [1][0], or at [0][1] and [2][0], sends O to [0][0].
            if ( aux[0][1] == X && aux[1][0] == X ||
                 aux[0][1] == X && aux[2][0] == X ||
                 aux[1][0] == X && aux[0][2] == X )
            {
                posI = 0;
                posJ = 0;
                achou = true;
            }
            else if ( aux[0][1] == X && aux[1][2] == X ||
                      aux[0][1] == X && aux[2][2] == X ||
                      aux[1][2] == X && aux[0][0] == X )
            {
                posI = 0;
                posJ = 2;
                achou = true;
            }
            else if ( aux[1][2] == X && aux[2][1] == X ||
                      aux[1][2] == X && aux[2][0] == X ||
                      aux[2][1] == X && aux[0][2] == X ) 
            {
                posI = 2;
                posJ = 2;
                achou = true;
            }
            else if ( aux[2][1] == X && aux[1][0] == X ||
                      aux[2][1] == X && aux[0][0] == X ||
                      aux[1][0] == X && aux[2][2] == X )
            {
                posI = 2;
                posJ = 0;
                achou = true;
            }
        }

        if ( ! achou )
        {
            int i, j;

            // limpa pontuacao
            for ( i = 0; i <= 2; i++ )
                for ( j = 0; j <= 2; j++ )
                    pontos[i][j] = 0;

            // faz pontuacao
            for ( i = 0; i <= 2; i++ )
            {
                for ( j = 0; j <= 2; j++ )
                {
                    if ( aux[i][j] == V )
                    {
                        //teste vencer
                        aux[i][j] = O;
                        // Scores are 4 if O wins there, 3 if X would win there so O must block, 2
                        // for the centre, 1 for a corner (or -1 under the rule below), 0 for an
                        // edge and -2 for an occupied cell.
                        if ( venceu( aux, O ) )
                            pontos[i][j] = 4;
                        else
                        {
                            //teste travar
                            aux[i][j] = X;
                            if ( venceu( aux, X ) )
                                pontos[i][j] = 3;
                            else
                            {
                                // The trial X is removed before the corner rule, so
                                // contaJogadas(aux) below counts only real marks.
                                aux[i][j] = V;
                                // centro
                                if ( i == j && i == 1 )
                                    pontos[i][j] = 2;
                                // cantos
                                else if ( i == j ||
                                          ( i == 0 && j == 2 ) ||
                                          ( i == 2 && j == 0 ) )
                                {
                                    // regra: se X joga em canto diag 
                                    // a defesa de O deve ser na borda
                                    if ( contaJogadas( aux ) == 3 )
                                    {
                                        // With X at [0][0] and [2][2] and O at [1][1], each free
                                        // corner gets -1 while edges keep 0, so O plays the first
                                        // edge scanned, [0][1].
                                        if ( aux[0][0] == X && aux[2][2] == X ||
                                             aux[0][2] == X && aux[2][0] == X )
                                            pontos[i][j] = -1;
                                        else
                                            pontos[i][j] = 1;
                                    }
                                    else
                                        pontos[i][j] = 1;

                                }
                                else
                                    pontos[i][j] = 0;
                            }
                        }
                        // Restoring the cell on every path also undoes a trial O that scored 4, so
                        // jogadas is unchanged after scoring.
                        aux[i][j] = V;
                    }
                    // derrubando pontuacao de posicoes ocupadas
                    else
                       pontos[i][j] = -2;
                }
            }
            // achando posicao com maior pontuacao
            int max = -2;
            // Only a strictly greater score replaces the pick, so ties go to the first cell in
            // [i][j] scan order.
            for ( i = 0; i <= 2; i++ )
                for ( j = 0; j <= 2; j++ )
                    if ( pontos[i][j] > max )
                    {
                        posI = i;
                        posJ = j;
                        max  = pontos[i][j];
                    }
        }

        // registra jogada do O
        jogar( posI, posJ, O );
    }

    public boolean jogarX( int i, int j )
    {
        return jogar( i, j, X );
    }

    /**
     * Callers must pass an empty cell, which JogoGUI checks with isVasia; returns true once the
     * move ends the game by a win or a draw.
     */
    public boolean jogar( int i, int j, char marc )
    {
        jogadas[i][j] = marc;

        if ( venceu( marc ) )
            vencedor = marc;
        else
        {
            // The win test runs first, so a ninth move that completes a line counts as a win, not
            // EMPATE.
            if ( contaJogadas() == 9 )
                vencedor = EMPATE;
        }

        return vencedor != V;
    }

    public boolean venceu( char marcador ){ return venceu( jogadas, marcador ); }

    /**
     * Checks the three js[i][*] lines, then the three js[*][i] lines, then both diagonals,
     * skipping each later stage once a line is found.
     */
    public boolean venceu( char[][] js, char marcador )
    {
        boolean venceu;

        // vertical
        venceu = false;
        // The !venceu guard stops at the first full line; if none is full, venceu leaves the loop
        // false.
        for( int i = 0; ( ! venceu ) && i <= 2; i++ )
        {
            venceu = true;
            for( int j = 0; venceu && j <= 2; j++ )
                if ( js[i][j] != marcador )
                    venceu = false;
        }

        // horizontal
        for( int i = 0; ( ! venceu ) && i <= 2; i++ )
        {
            venceu = true;
            for( int j = 0; venceu && j <= 2; j++ )
                if ( js[j][i] != marcador )
                    venceu = false;
        }

        // diagonais
        if ( ! venceu )
        {
            if ( js[0][0] == marcador &&
                 js[1][1] == marcador &&
                 js[2][2] == marcador )
                venceu = true;
            else if ( js[0][2] == marcador &&
                      js[1][1] == marcador &&
                      js[2][0] == marcador )
                venceu = true;
        }

        return venceu;
    }

    public int contaJogadas(){ return contaJogadas( jogadas ); }

    public int contaJogadas( char[][] js )
    {
        int cont = 0;
        for ( int i = 0; i <= 2; i++ )
            for ( int j = 0; j <= 2; j++ )
                if ( js[i][j] != V )
                    cont++;
        return cont;
    }

    public boolean isVasia( int i, int j ){ return jogadas[i][j] == V; }

    public char[][] getJogadas(){ return jogadas; }
    public char getVencedor(){ return vencedor; }

    public void setVencedor( char vencedor ){ this.vencedor = vencedor; }
}
