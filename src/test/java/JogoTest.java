import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the game rests on: the eight lines of venceu and the choices of jogarO.
 */
public class JogoTest
{
    static final String VAZIO = "         ";

    /**
     * Fills the board from nine characters written row by row; the first index is the column, as
     * JogoGUI draws it.
     */
    static void monta( Jogo jogo, String quadros )
    {
        for ( int k = 0; k <= 8; k++ )
            jogo.getJogadas()[k % 3][k / 3] = quadros.charAt( k );
    }

    static String tabuleiro( Jogo jogo )
    {
        String quadros = "";
        for ( int k = 0; k <= 8; k++ )
            quadros += jogo.getJogadas()[k % 3][k / 3];
        return quadros;
    }

    @Test
    public void venceuReconheceAsOitoLinhas()
    {
        int[][] linhas = { { 0, 1, 2 }, { 3, 4, 5 }, { 6, 7, 8 }, { 0, 3, 6 },
                           { 1, 4, 7 }, { 2, 5, 8 }, { 0, 4, 8 }, { 2, 4, 6 } };
        Jogo jogo = new Jogo();
        for ( int[] linha : linhas )
        {
            char[] quadros = VAZIO.toCharArray();
            for ( int k : linha )
                quadros[k] = Jogo.O;
            monta( jogo, new String( quadros ) );
            assertTrue( jogo.venceu( Jogo.O ) );
            assertFalse( jogo.venceu( Jogo.X ) );
        }

        // tabuleiro cheio sem linha
        monta( jogo, "XOXXOOOXX" );
        assertFalse( jogo.venceu( Jogo.X ) || jogo.venceu( Jogo.O ) );
    }

    @Test
    public void jogarOEscolheVencerTravarBordaECantoDaAbertura()
    {
        // vencer antes de travar
        jogaO( "XX OO X  ", "XX OOOX  " );
        // travar antes do centro
        jogaO( "X X     O", "XOX     O" );
        // X em cantos opostos: O na borda
        jogaO( "X   O   X", "X  OO   X" );
        // X nas bordas direita e de baixo: a regra de abertura leva O ao canto entre elas
        jogaO( "    OX X ", "    OX XO" );
    }

    private void jogaO( String antes, String depois )
    {
        Jogo jogo = new Jogo();
        monta( jogo, antes );
        jogo.jogarO();
        assertEquals( depois, tabuleiro( jogo ) );
    }

    @Test
    public void oNuncaPerde()
    {
        assertFalse( xPodeVencer( new Jogo() ) );
    }

    /**
     * Plays each X move on a copy of the board, O answering it, down to every end of the game; a
     * draw needs a full board.
     */
    private boolean xPodeVencer( Jogo jogo )
    {
        for ( int k = 0; k <= 8; k++ )
        {
            if ( jogo.isVasia( k % 3, k / 3 ) )
            {
                Jogo copia = new Jogo();
                monta( copia, tabuleiro( jogo ) );
                if ( ! copia.jogarX( k % 3, k / 3 ) )
                    copia.jogarO();

                char vencedor = copia.getVencedor();
                assertTrue( vencedor != Jogo.EMPATE || copia.contaJogadas() == 9 );
                if ( vencedor == Jogo.X || vencedor == Jogo.V && xPodeVencer( copia ) )
                    return true;
            }
        }
        return false;
    }
}
